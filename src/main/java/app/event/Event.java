package app.event;

/**
 * An item posted on the app's event bus.
 */
public interface Event {
}
