package e2;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Supplier;

/**
 * Kind 0: a Flowable that fails with the Throwable the Supplier arg gives; kind 1: the Single arg
 * as a Flowable.
 */
public class c_2 extends h_2<Object> {
    @SuppressWarnings("unchecked")
    public c_2(int kind, Object arg) {
        super(kind == 0
                ? Flowable.error((Supplier<Throwable>) arg)
                : Single.wrap((SingleSource<Object>) arg).toFlowable());
    }
}
