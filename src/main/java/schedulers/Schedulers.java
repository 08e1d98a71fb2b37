/*
 * The main-thread scheduler is built once, when the class loads, and shared by all callers.
 */
package schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/** Holds the main-thread Scheduler. */
public final class Schedulers {
    public static final Scheduler mainScheduler = new Scheduler(AndroidSchedulers.mainThread());

    private Schedulers() {
    }
}
