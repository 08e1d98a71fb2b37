package log;

import L2.d_2;

/**
 * Small log façade over {@link d_2}.
 */
public final class Logger {
    /** Error logging reached as Logger.delegate. */
    public static final Delegate delegate = new Delegate();

    private Logger() {
    }

    public static void info(String message, Object... args) {
        d_2.c.f(message, args);
    }

    public static void warn(String message, Object... args) {
        d_2.c(message, args);
    }

    public static void error(Throwable t, String message) {
        d_2.b(t, message);
    }

    /** The error call reached through {@link #delegate}. */
    public static final class Delegate {
        private Delegate() {
        }

        public void error(Throwable t, String message) {
            d_2.b(t, message);
        }
    }
}
