package f2;

import io.reactivex.rxjava3.core.SingleEmitter;

/** Lets a source deliver one value (a) or an error (b) to a Single. */
public final class a_2 {
    public final SingleEmitter<Object> emitter;

    public a_2(SingleEmitter<Object> emitter) {
        this.emitter = emitter;
    }

    public void a(Object value) {
        emitter.onSuccess(value);
    }

    /** Signals the error unless the Single is done or disposed; false when it was not delivered. */
    public boolean b(Throwable error) {
        return emitter.tryOnError(error);
    }
}
