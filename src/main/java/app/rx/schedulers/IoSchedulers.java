package app.rx.schedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

/** Holds the io Scheduler. */
public final class IoSchedulers {
    public static final reactive.IoScheduler IO = new U1.h_2(Schedulers.io());

    private IoSchedulers() {
    }
}
