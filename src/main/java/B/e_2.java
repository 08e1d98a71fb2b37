package B;

/** String concatenation. */
public final class e_2 {
    private e_2() {
    }

    /** Returns prefix followed by value, e.g. "retCode:64". */
    public static String d(int value, String prefix) {
        return prefix + value;
    }
}
