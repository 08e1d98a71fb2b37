/*
 * A static holder of the single merged mapper; the static initializer registers the app's mapper
 * and, recursively, its dependencies.
 */
package androidx.databinding;

/**
 * Holds the mapper of every binding of the app.
 */
public final class DataBindingUtil {
    public static final MergedDataBinderMapper sMapper = new MergedDataBinderMapper();

    static {
        sMapper.addMapper(new com.samsung.ssu.DataBinderMapperImpl());
    }

    private DataBindingUtil() {
    }
}
