package util;

/** String concatenation. */
public final class Strings {
    private Strings() {
    }

    /** Returns prefix followed by value, e.g. "status:16". */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }
}
