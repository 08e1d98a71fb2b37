package f2;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;

import selvaza.flow.SimStateSource;

/** A Single that reads the SIM state from the source on each subscription. */
public class b extends Single<Object> {
    public final Single<Object> delegate;

    public b(SimStateSource source) {
        this.delegate = Single.create(emitter -> source.getSimState(new a_2(emitter)));
    }

    @Override
    protected void subscribeActual(SingleObserver<? super Object> observer) {
        delegate.subscribe(observer);
    }
}
