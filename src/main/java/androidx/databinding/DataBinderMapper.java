/*
 * An abstract lookup from inflated views to their bindings. Mappers chain through
 * collectDependencies, which MergedDataBinderMapper walks when a mapper is added.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Maps inflated layouts to their generated bindings.
 */
public abstract class DataBinderMapper {
    /**
     * Returns the binding of a single root view, or null when this mapper does not know its layout.
     */
    public abstract ViewDataBinding b(View view);

    /**
     * Returns the binding of several root views, or null when this mapper does not know their
     * layout.
     */
    public abstract ViewDataBinding c(View[] views);

    /**
     * Mappers of the libraries this one depends on.
     */
    public List<DataBinderMapper> collectDependencies() {
        // By default there are no dependencies, so adding such a mapper ends the recursion.
        return Collections.emptyList();
    }
}
