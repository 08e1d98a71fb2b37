/*
 * A stateless bus event; the private constructor leaves INSTANCE as the only one.
 */
package app.event;

/**
 * The network lock screen is being shown, so the lock notice is posted.
 */
public final class PopupEvent implements Event {
    public static final PopupEvent INSTANCE = new PopupEvent();

    private PopupEvent() {
    }
}
