package bus;

/** Posts an event to the app event bus. */
public interface EventBus {
    void post(Object event);
}
