/*
 * A stateless bus event, so one shared INSTANCE serves every post.
 */
package app.event;

/**
 * The device has finished booting.
 */
public final class BootCompletedEvent implements Event {
    public static final BootCompletedEvent INSTANCE = new BootCompletedEvent();

    private BootCompletedEvent() {
    }
}
