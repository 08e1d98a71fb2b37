package schedulers;

/** Holds the main-thread Scheduler. */
public final class Schedulers {
    public static final Scheduler mainScheduler = new Scheduler(V1.b.a);

    private Schedulers() {
    }
}
