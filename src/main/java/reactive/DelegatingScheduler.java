/*
 * Scheduler that forwards worker creation and clock reads to a wrapped Scheduler. Scheduler's
 * default scheduleDirect paths go through createWorker, so they also run on the delegate.
 */
package reactive;

import io.reactivex.rxjava3.core.Scheduler;

import java.util.concurrent.TimeUnit;

/** A Scheduler that runs its work on the delegate Scheduler. */
public class DelegatingScheduler extends IoScheduler {
    public final Scheduler delegate;

    public DelegatingScheduler(Scheduler delegate) {
        this.delegate = delegate;
    }

    @Override
    public Worker createWorker() {
        return delegate.createWorker();
    }

    @Override
    public long now(TimeUnit unit) {
        return delegate.now(unit);
    }
}
