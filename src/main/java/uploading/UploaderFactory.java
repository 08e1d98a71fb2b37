package uploading;

import backends.ContextFactory;

import eventstore.EventStore;

import inject.Provider;

import transport.CompositeFactory;

import upload.StoreHolder;

/** Provides the uploader's stores: the event store and the store that counts dropped events. */
public final class UploaderFactory implements Provider {
    public final ContextFactory context;
    public final Provider backends;
    public final Provider store;
    public final CompositeFactory workScheduler;
    public final Provider executor;
    public final Provider guard;
    public final Provider dropStore;

    public UploaderFactory(ContextFactory context, Provider backends, Provider store, CompositeFactory workScheduler,
            Provider executor, Provider guard, Provider dropStore) {
        this.context = context;
        this.backends = backends;
        this.store = store;
        this.workScheduler = workScheduler;
        this.executor = executor;
        this.guard = guard;
        this.dropStore = dropStore;
    }

    @Override
    public Object get() {
        return new StoreHolder((EventStore) store.get(), (EventStore) dropStore.get());
    }
}
