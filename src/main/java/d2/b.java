package d2;

import io.reactivex.rxjava3.core.CompletableEmitter;

/** Lets a source complete (a) or fail (b) a Completable. */
public final class b implements emitter.Callback {
    public final CompletableEmitter emitter;

    public b(CompletableEmitter emitter) {
        this.emitter = emitter;
    }

    public void a() {
        emitter.onComplete();
    }

    /** Signals the error unless the Completable is done or disposed; false when not delivered. */
    public boolean b(Throwable error) {
        return emitter.tryOnError(error);
    }

    @Override
    public void onSuccess() {
        a();
    }

    @Override
    public boolean onError(Throwable e) {
        return b(e);
    }
}
