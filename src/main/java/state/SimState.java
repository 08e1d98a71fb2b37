package state;

import com.samsung.ssu.SsuResult;

import lock.LockState;

/**
 * A read of the SIM lock state with the daemon result it came from (null when there is none).
 */
public final class SimState {
    public final LockState state;
    public final SsuResult result;

    public SimState(LockState state, SsuResult result) {
        this.state = state;
        this.result = result;
    }
}
