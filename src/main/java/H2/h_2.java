package H2;

/** String helpers, over kotlin.text.StringsKt. */
public final class h_2 {
    private h_2() {
    }

    /** Whether text contains other, case-sensitively. */
    public static boolean X(CharSequence text, CharSequence other) {
        return kotlin.text.StringsKt.contains(text, other, false);
    }
}
