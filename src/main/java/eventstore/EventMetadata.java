/*
 * Immutable pair matching the name and value columns of one event_metadata row.
 */
package eventstore;

/** One name/value metadata row of a stored event. */
public final class EventMetadata {
    public final String name;
    public final String value;

    public EventMetadata(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
