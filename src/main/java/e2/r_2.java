package e2;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;

/** The single item of the source, or an error when it has none or more (singleOrError). */
public class r_2 extends Single<Object> {
    public final Single<Object> delegate;

    @SuppressWarnings("unchecked")
    public r_2(U1.d_2 source) {
        this.delegate = ((U1.d_2<Object>) source).singleOrError();
    }

    @Override
    protected void subscribeActual(SingleObserver<? super Object> observer) {
        delegate.subscribe(observer);
    }
}
