package L2;

import A1.ApplicationConfig;

import timber.log.Timber;

/**
 * The app's log façade over Timber. Messages are formatted with their arguments only when there are
 * any, so a message without arguments is logged as it is.
 */
public final class d_2 {
    /** Info and error logging with format arguments. */
    public static final Channel c = new Channel();

    private d_2() {
    }

    /** Debug message. */
    public static void a(String message, Object... args) {
        Timber.d(message, args);
    }

    /** Error with its throwable. */
    public static void b(Throwable t, String message) {
        Timber.e(t, message);
    }

    /** Warning. */
    public static void c(String message, Object... args) {
        Timber.w(message, args);
    }

    /** Plants config as the only log tree, replacing any tree planted before. */
    public static void d(ApplicationConfig config) {
        Timber.uprootAll();
        Timber.plant(config);
    }

    /** The info and error calls reached through {@link #c}. */
    public static final class Channel {
        private Channel() {
        }

        /** Info message. */
        public void f(String message, Object... args) {
            Timber.i(message, args);
        }

        /** Info message. */
        public void j(String message, Object... args) {
            Timber.i(message, args);
        }

        /** Error with its throwable. */
        public void b(Throwable t, String message, Object... args) {
            Timber.e(t, message, args);
        }
    }
}
