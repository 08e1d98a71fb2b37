/*
 * Immutable key naming where a group of stored events belongs. EventStore.queryEvents turns its
 * three fields into SQL filters, and the Builder offers fluent construction in which unset fields
 * stay null.
 */
package events;

import priority.Priority;

/**
 * Where stored events go: the backend (category), how urgently (priority) and the backend's
 * extras (key, may be null). Events are stored and loaded per such context.
 */
public final class PersistedEvent {
    public final String category;
    public final Priority priority;
    public final String key;

    public PersistedEvent(String category, Priority priority, String key) {
        this.category = category;
        this.priority = priority;
        this.key = key;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Builds a {@link PersistedEvent}; priority defaults to DEFAULT. */
    public static final class Builder {
        public String category;
        public Priority priority = Priority.DEFAULT;
        public String key;

        public Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        /**
         * Builds from the current field values without checks, so an unset category or key yields
         * null. A null key later matches only rows whose extras are NULL.
         */
        public PersistedEvent build() {
            return new PersistedEvent(category, priority, key);
        }
    }
}
