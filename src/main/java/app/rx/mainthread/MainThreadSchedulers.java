package app.rx.mainthread;

/** Holds the main-thread Scheduler. */
public final class MainThreadSchedulers {
    public static final MainThreadScheduler mainThread = new MainThreadScheduler(V1.b.a);

    private MainThreadSchedulers() {
    }
}
