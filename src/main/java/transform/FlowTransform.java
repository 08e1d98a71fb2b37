package transform;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;

import selvaza.flow.SimStateSource;

/** A Single that reads the SIM state from the source on each subscription. */
public class FlowTransform extends Single<Object> {
    public final Single<Object> delegate;

    public FlowTransform(SimStateSource source) {
        this.delegate = new SingleCreate<>(source::getSimState);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super Object> observer) {
        delegate.subscribe(observer);
    }
}
