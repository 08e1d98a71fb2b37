/*
 * A single-method callback through which code hands events to the bus.
 */
package K2;

/** Posts an event to the app event bus. */
public interface EventDispatcher {
    void dispatch(Object event);
}
