/*
 * Static logging helpers that pass straight to Timber, so output depends on whichever Timber trees
 * the app has planted.
 */
package log;

import timber.log.Timber;

/**
 * Small log façade over Timber.
 */
public final class Logger {
    /** Error logging reached as Logger.delegate. */
    public static final Delegate delegate = new Delegate();

    private Logger() {
    }

    public static void info(String message, Object... args) {
        // args are format arguments, and Timber formats the message only when at least one is
        // given.
        Timber.i(message, args);
    }

    public static void warn(String message, Object... args) {
        Timber.w(message, args);
    }

    public static void error(Throwable t, String message) {
        Timber.e(t, message);
    }

    /** The error call reached through {@link #delegate}. */
    public static final class Delegate {
        private Delegate() {
        }

        public void error(Throwable t, String message) {
            Timber.e(t, message);
        }
    }
}
