package K0;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/** Hands an error that cannot be delivered to RxJava's global error handler. */
public final class a_2 {
    private a_2() {
    }

    public static void M(Throwable error) {
        RxJavaPlugins.onError(error);
    }
}
