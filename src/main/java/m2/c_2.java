package m2;

import io.reactivex.rxjava3.processors.FlowableProcessor;
import io.reactivex.rxjava3.processors.PublishProcessor;

import org.reactivestreams.Subscriber;

/**
 * A processor: k passes an item to the current subscribers. Made with no argument it is the app
 * event bus, a serialized PublishProcessor that events may be posted to from any thread.
 */
public class c_2<T> extends U1.d_2<T> implements bus.EventBus, K2.EventDispatcher, ModuleConfig<T> {
    protected final FlowableProcessor<T> processor;

    public c_2() {
        this(PublishProcessor.<T>create().toSerialized());
    }

    protected c_2(FlowableProcessor<T> processor) {
        this.processor = processor;
    }

    public final void k(T value) {
        processor.onNext(value);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void post(Object event) {
        k((T) event);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void dispatch(Object event) {
        k((T) event);
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        processor.subscribe(subscriber);
    }
}
