package r2;

/** Array helpers, over kotlin.collections.ArraysKt. */
public final class c_2 {
    private c_2() {
    }

    /** Whether the array holds an element equal to value. */
    public static boolean o0(Object[] array, Object value) {
        return kotlin.collections.ArraysKt.contains(array, value);
    }
}
