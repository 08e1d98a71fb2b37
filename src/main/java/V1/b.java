package V1;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/** Holds the main-thread Scheduler. */
public final class b {
    public static final e_2 a = new e_2(AndroidSchedulers.mainThread());

    private b() {
    }
}
