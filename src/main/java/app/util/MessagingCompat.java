package app.util;

import android.app.Service;

import timber.log.Timber;

/**
 * Injection of services, and the callback that the emoji metadata
 * loader reports its outcome to.
 */
public class MessagingCompat {

    /**
     * Injects a service from its application, which must implement {@link app.di.HasAndroidInjector}. Call it before
     * super.onCreate().
     */
    public static void injectService(Service service) {
        app.di.AndroidInjection.inject(service, service.getApplication());
    }

    /**
     * Called with the loaded metadata repository.
     */
    public void onLoaded(Object repo) {
        Timber.d("Metadata loaded: %s", repo);
    }

    /**
     * Called when the metadata could not be loaded.
     */
    public void onFailed(Throwable t) {
        Timber.e(t, "Metadata loading failed");
    }
}
