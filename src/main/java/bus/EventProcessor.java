package bus;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.processors.FlowableProcessor;
import io.reactivex.rxjava3.processors.PublishProcessor;

import m2.ModuleConfig;

import org.reactivestreams.Subscriber;

/**
 * A processor: onNext passes an item to the current subscribers. Made with no argument it is the
 * app event bus, a serialized PublishProcessor that events may be posted to from any thread.
 */
public class EventProcessor<T> extends Flowable<T> implements EventBus, K2.EventDispatcher, ModuleConfig<T> {
    protected final FlowableProcessor<T> processor;

    public EventProcessor() {
        this(PublishProcessor.<T>create().toSerialized());
    }

    protected EventProcessor(FlowableProcessor<T> processor) {
        this.processor = processor;
    }

    public final void onNext(T value) {
        processor.onNext(value);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void post(Object event) {
        onNext((T) event);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void dispatch(Object event) {
        onNext((T) event);
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        processor.subscribe(subscriber);
    }
}
