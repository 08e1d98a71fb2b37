package app.rx.schedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

/** Holds the io Scheduler. */
public final class IoSchedulers {
    public static final reactive.IoScheduler IO = new reactive.DelegatingScheduler(Schedulers.io());

    private IoSchedulers() {
    }
}
