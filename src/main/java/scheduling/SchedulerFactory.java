/*
 * Holds the providers the scheduler needs and acts as its own Provider. The constructor only
 * stores them, so nothing is fetched from executor, backends, store or guard until code reads
 * these fields.
 */
package scheduling;

import inject.Provider;

import transport.CompositeFactory;

/** The scheduler of the runtime: it sends events on the executor through the backends. It is this object. */
public final class SchedulerFactory implements Provider {
    public final Provider executor;
    public final Provider backends;
    public final CompositeFactory workScheduler;
    public final Provider store;
    public final Provider guard;

    public SchedulerFactory(Provider executor, Provider backends, CompositeFactory workScheduler, Provider store,
            Provider guard) {
        this.executor = executor;
        this.backends = backends;
        this.workScheduler = workScheduler;
        this.store = store;
        this.guard = guard;
    }

    @Override
    public Object get() {
        // get hands back this object, not a new one.
        return this;
    }
}
