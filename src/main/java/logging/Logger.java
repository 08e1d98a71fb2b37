package logging;

import L2.d_2;

/**
 * Small log façade over {@link d_2}.
 */
public final class Logger {
    /** Error logging reached as Logger.tree. */
    public static final Tree tree = new Tree();

    private Logger() {
    }

    /** Debug message, logged as it is. */
    public static void log(String message) {
        d_2.a(message);
    }

    /** The error call reached through {@link #tree}. */
    public static final class Tree {
        private Tree() {
        }

        public void log(Throwable t, String message) {
            d_2.b(t, message);
        }
    }
}
