package e2;

import org.reactivestreams.Publisher;

/**
 * Resubscribes to the source each time the Publisher the handler makes from the errors emits
 * (retryWhen).
 */
public class n_2 extends h_2<Object> {
    @SuppressWarnings("unchecked")
    public n_2(U1.d_2 source, Y1.b handler) {
        super(((U1.d_2<Object>) source).retryWhen(
                errors -> (Publisher<Object>) handler.a(new h_2<Throwable>(errors))));
    }
}
