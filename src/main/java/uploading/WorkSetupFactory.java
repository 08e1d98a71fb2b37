package uploading;

import inject.Provider;

import transport.CompositeFactory;

/** The runtime's work initializer (executor, store, work scheduler, guard). It is this object. */
public final class WorkSetupFactory implements Provider {
    public final Provider executor;
    public final Provider store;
    public final CompositeFactory workScheduler;
    public final Provider guard;

    public WorkSetupFactory(Provider executor, Provider store, CompositeFactory workScheduler, Provider guard) {
        this.executor = executor;
        this.store = store;
        this.workScheduler = workScheduler;
        this.guard = guard;
    }

    @Override
    public Object get() {
        return this;
    }
}
