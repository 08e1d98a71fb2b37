/*
 * An immutable bus event carrying one string, set at construction and never changed.
 */
package app.event;

/**
 * The SIM state changed; message is the new state (the "ss" extra of SIM_STATE_CHANGED).
 */
public final class MessageEvent implements Event {
    public final String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
