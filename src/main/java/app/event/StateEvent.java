/*
 * An immutable bus event wrapping one LockState, fixed at construction.
 */
package app.event;

import lock.LockState;

/**
 * The SIM lock state has changed to state.
 */
public final class StateEvent implements Event {
    public final LockState state;

    public StateEvent(LockState state) {
        this.state = state;
    }
}
