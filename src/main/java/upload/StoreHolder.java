package upload;

import eventstore.EventStore;

/** The uploader's stores: the events to send, and where dropped events are counted. */
public final class StoreHolder {
    public final EventStore store;
    public final EventStore dropStore;

    public StoreHolder(EventStore store, EventStore dropStore) {
        this.store = store;
        this.dropStore = dropStore;
    }
}
