/*
 * A lazy process-wide singleton: the first getInstance call creates the registry, and later calls
 * return that same object. The context argument is ignored.
 */
package I1;

import android.content.Context;

import app.sim.ui.LogEventDroppedBuilder;

/**
 * The process-wide push-token registry; both getInstance methods return the same object, so
 * callers that lock on it share one monitor.
 */
public class TokenRegistry extends LogEventDroppedBuilder {
    private static TokenRegistry instance;

    private TokenRegistry() {
    }

    /** The one registry of the process; it keeps no context. */
    public static synchronized TokenRegistry getInstance(Context context) {
        // Because the method is static and synchronized, the null check and the creation run as
        // one step, so two threads never create two instances.
        if (instance == null) {
            instance = new TokenRegistry();
        }
        return instance;
    }
}
