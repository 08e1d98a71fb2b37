/*
 * Forwards both calls unchanged to android.os.SystemProperties.
 */
package android.os;

/**
 * Stand-in for the vendor platform's SemSystemProperties, which android-all does not hold: the
 * called members only, over the platform's android.os.SystemProperties.
 */
public class SemSystemProperties {
    private SemSystemProperties() {
    }

    /** Returns the property's value, or def when it is unset. */
    public static String get(String key, String def) {
        return SystemProperties.get(key, def);
    }

    public static void set(String key, String value) {
        SystemProperties.set(key, value);
    }
}
