/*
 * A Timber tree that drops messages below a fixed minimum priority and prints the rest straight to
 * the platform log, using the SSU tag when Timber supplies none.
 */
package A1;

import android.util.Log;

import timber.log.Timber;

/**
 * The log tree the application plants: it writes to android.util.Log every message at or above
 * minPriority (a Log priority such as Log.VERBOSE or Log.INFO).
 */
public final class ApplicationConfig extends Timber.Tree {
    private static final String TAG = "SSU";

    public final int minPriority;

    public ApplicationConfig(int minPriority) {
        this.minPriority = minPriority;
    }

    @Override
    protected boolean isLoggable(String tag, int priority) {
        // Log priorities rise from VERBOSE (2) to ASSERT (7), so a minPriority of Log.INFO (4)
        // drops VERBOSE and DEBUG.
        return priority >= minPriority;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        Log.println(priority, tag == null ? TAG : tag, message);
    }
}
