package m2;

import io.reactivex.rxjava3.processors.PublishProcessor;

/** A processor that passes items only to the subscribers present when they are posted. */
public class e_2<T> extends c_2<T> implements subject.EventSource<T> {
    public e_2() {
        super(PublishProcessor.create());
    }
}
