/*
 * Immutable result row of EventStore.queryEvents. id is the events table _id, and category is the
 * shared PersistedEvent context.
 */
package eventstore;

import events.PersistedEvent;

/** An event as stored: its row id, the context it belongs to and its body. */
public final class StoredEvent {
    public final long id;
    public final PersistedEvent category;
    public final EventBody body;

    public StoredEvent(long id, PersistedEvent category, EventBody body) {
        this.id = id;
        this.category = category;
        this.body = body;
    }
}
