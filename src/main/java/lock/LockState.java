/*
 * Lists the SIM lock states and converts the daemon's byte status codes to them through fromCode.
 */
package lock;

/**
 * SIM lock state of the device. The order of the constants is relied on by ordinal switches.
 */
public enum LockState {
    UNKNOWN,
    UNLOCKED_TEMP,
    UNLOCKED_PERM,
    LOCKED;

    /**
     * Maps a lock status code of the SIM-lock daemon: 0 locked, 1 temporarily unlocked,
     * 16 permanently unlocked, anything else unknown.
     */
    public static LockState fromCode(byte code) {
        // Switching on the byte means a code such as 2 or -1 falls through to UNKNOWN rather than
        // throwing.
        switch (code) {
            case 0:
                return LOCKED;
            case 1:
                return UNLOCKED_TEMP;
            case 16:
                return UNLOCKED_PERM;
            default:
                return UNKNOWN;
        }
    }
}
