package app.notify;

import lock.LockState;

/**
 * Case numbers of the lock-state switch in NetworkNoticeAction, indexed by ordinal: 1 is a
 * permanent unlock, 0 every other state.
 */
final class LockStateMappings {
    static final int[] $SwitchMap$app$lock$LockState = new int[LockState.values().length];

    static {
        $SwitchMap$app$lock$LockState[LockState.UNLOCKED_PERM.ordinal()] = 1;
    }

    private LockStateMappings() {
    }
}
