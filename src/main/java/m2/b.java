package m2;

import io.reactivex.rxjava3.processors.BehaviorProcessor;

/** A processor that keeps its latest item and gives it to each new subscriber. */
public class b<T> extends c_2<T> {
    public b(T initial) {
        super(BehaviorProcessor.createDefault(initial));
    }

    public T getValue() {
        return ((BehaviorProcessor<T>) processor).getValue();
    }
}
