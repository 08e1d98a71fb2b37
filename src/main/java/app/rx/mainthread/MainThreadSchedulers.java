package app.rx.mainthread;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/** Holds the main-thread Scheduler. */
public final class MainThreadSchedulers {
    public static final MainThreadScheduler mainThread = new MainThreadScheduler(AndroidSchedulers.mainThread());

    private MainThreadSchedulers() {
    }
}
