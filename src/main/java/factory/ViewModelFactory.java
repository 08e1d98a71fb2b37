/*
 * Resolves view models through a class-to-Provider map, so the injection graph decides how each
 * model is built.
 */
package factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import inject.Provider;

import java.util.Map;

/**
 * Builds view models from the provider bound to their class; each call builds a new one.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final Map<Class<?>, Provider> providers;

    public ViewModelFactory(Map<Class<?>, Provider> providers) {
        this.providers = providers;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Lookup is by exact class, so a subclass of a bound class is not found. The cast is
        // unchecked, so a provider of another type fails at the caller.
        Provider provider = providers.get(modelClass);
        if (provider == null) {
            throw new IllegalArgumentException("Unknown model class " + modelClass);
        }
        return (T) provider.get();
    }
}
