/*
 * An empty mapper that never yields a binding, so a merged lookup always moves past it to the next
 * mapper.
 */
package androidx.databinding.library.baseAdapters;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

/**
 * Mapper of the base adapters library, which has no layouts of its own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding b(final View view) {
        return null;
    }

    @Override
    public ViewDataBinding c(final View[] views) {
        return null;
    }
}
