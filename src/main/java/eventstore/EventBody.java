/*
 * Immutable event record whose metadata is copied on construction. Copies with extra metadata go
 * through newSource and its Builder, which leaves the original untouched.
 */
package eventstore;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** What a stored event carries: the transport that sent it, when, its payload and its metadata. */
public final class EventBody {
    public final String transportName;
    public final long timestampMs;
    public final byte[] payload;
    public final Map<String, String> metadata;

    public EventBody(String transportName, long timestampMs, byte[] payload, Map<String, String> metadata) {
        this.transportName = transportName;
        this.timestampMs = timestampMs;
        this.payload = payload;
        // Later changes to the caller's map do not show here, and a null map throws
        // NullPointerException from the HashMap constructor. The payload array is kept as given.
        this.metadata = Collections.unmodifiableMap(new HashMap<>(metadata));
    }

    /** A builder that starts as a copy of this body. */
    public Builder newSource() {
        return new Builder(this);
    }

    /** Copies a body and adds metadata to the copy. */
    public static final class Builder {
        private final EventBody source;
        private final Map<String, String> metadata;

        Builder(EventBody source) {
            this.source = source;
            this.metadata = new HashMap<>(source.metadata);
        }

        public Builder addMetadata(String name, String value) {
            // A name that is already present is replaced, not duplicated.
            metadata.put(name, value);
            return this;
        }

        public EventBody build() {
            // EventBody copies the map again, so addMetadata calls made after build do not alter
            // bodies already built.
            return new EventBody(source.transportName, source.timestampMs, source.payload, metadata);
        }
    }
}
