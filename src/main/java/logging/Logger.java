/*
 * Second Timber façade: a static debug call, plus an error call on the shared tree instance.
 * Nothing is logged unless a Timber tree is planted.
 */
package logging;

import timber.log.Timber;

/**
 * Small log façade over Timber.
 */
public final class Logger {
    /** Error logging reached as Logger.tree. */
    public static final Tree tree = new Tree();

    private Logger() {
    }

    /** Debug message, logged as it is. */
    public static void log(String message) {
        Timber.d(message);
    }

    /** The error call reached through {@link #tree}. */
    public static final class Tree {
        private Tree() {
        }

        public void log(Throwable t, String message) {
            Timber.e(t, message);
        }
    }
}
