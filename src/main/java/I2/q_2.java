package I2;

import A2.p_2;

/** Runs coroutine blocks on the calling thread. */
public final class q_2 {
    private static final o_2 SCOPE = new o_2() {
    };

    private q_2() {
    }

    /** Runs the block to its value, with no completion to resume. */
    public static Object d(p_2 block) {
        return block.d(SCOPE, null);
    }
}
