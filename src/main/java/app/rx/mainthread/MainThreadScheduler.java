package app.rx.mainthread;

import io.reactivex.rxjava3.core.Scheduler;

/** The main-thread Scheduler. */
public class MainThreadScheduler extends reactive.DelegatingScheduler {
    public MainThreadScheduler(Scheduler delegate) {
        super(delegate);
    }
}
