package subject;

import bus.EventProcessor;

import io.reactivex.rxjava3.processors.PublishProcessor;

/** A processor that passes items only to the subscribers present when they are posted. */
public class EventSubject<T> extends EventProcessor<T> implements EventSource<T> {
    public EventSubject() {
        super(PublishProcessor.create());
    }
}
