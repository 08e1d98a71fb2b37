/*
 * A composite mapper: addMapper registers mappers, each class only once, together with their
 * dependency chains, and both lookup overloads query them in insertion order. b and c delegate to
 * getDataBinder, so a merged mapper can itself be added to another one.
 */
package androidx.databinding;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Asks each added mapper in turn; the first binding found wins.
 */
public class MergedDataBinderMapper extends DataBinderMapper {
    private final Set<Class<? extends DataBinderMapper>> existingMappers = new HashSet<>();
    private final List<DataBinderMapper> mappers = new CopyOnWriteArrayList<>();

    /**
     * Adds the mapper and, recursively, its dependencies; a mapper class is added only once.
     */
    public void addMapper(final DataBinderMapper mapper) {
        // Set.add returns false for a class already seen, which also keeps a cycle among
        // dependencies from recursing forever.
        if (existingMappers.add(mapper.getClass())) {
            // A mapper is added before its dependencies, so the parent mapper is asked first
            // during lookup.
            mappers.add(mapper);
            for (final DataBinderMapper dependency : mapper.collectDependencies()) {
                addMapper(dependency);
            }
        }
    }

    public ViewDataBinding getDataBinder(final View view) {
        for (final DataBinderMapper mapper : mappers) {
            final ViewDataBinding binding = mapper.b(view);
            if (binding != null) {
                return binding;
            }
        }
        // Null means no registered mapper knows this layout.
        return null;
    }

    public ViewDataBinding getDataBinder(final View[] views) {
        for (final DataBinderMapper mapper : mappers) {
            final ViewDataBinding binding = mapper.c(views);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding b(final View view) {
        return getDataBinder(view);
    }

    @Override
    public ViewDataBinding c(final View[] views) {
        return getDataBinder(views);
    }
}
