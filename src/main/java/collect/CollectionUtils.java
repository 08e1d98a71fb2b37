package collect;

import java.util.Objects;

/**
 * Array helpers.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /**
     * Whether the array holds an element equal to value.
     */
    public static <T> boolean contains(final T[] array, final T value) {
        for (final T element : array) {
            if (Objects.equals(element, value)) {
                return true;
            }
        }
        return false;
    }
}
