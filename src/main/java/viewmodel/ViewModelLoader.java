package viewmodel;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Gives the view models of an owner, creating missing ones through the factory.
 */
public class ViewModelLoader extends ViewModelProvider {
    public ViewModelLoader(final ViewModelStoreOwner owner, final ViewModelProvider.Factory factory) {
        super(owner, factory);
    }
}
