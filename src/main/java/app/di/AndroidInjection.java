/*
 * Entry points that route a component to its Application's injector. The ContentProvider and
 * Application overloads narrow step by step to the HasAndroidInjector overload, which does the
 * injection. Each step fails fast with a descriptive exception rather than leaving the fields
 * unset.
 */
package app.di;

import android.app.Application;
import android.content.ContentProvider;

/**
 * Static injection helpers for components that the system creates.
 */
public final class AndroidInjection {
    private AndroidInjection() {
    }

    /**
     * Injects a content provider from its application, which must implement {@link HasAndroidInjector}.
     */
    public static void inject(ContentProvider provider) {
        // The provider's own context is used because providers are created before
        // Application.onCreate. The application context is cast to Application, which throws
        // ClassCastException if it is not one.
        inject(provider, (Application) provider.getContext().getApplicationContext());
    }

    /**
     * Injects target from application, which must implement {@link HasAndroidInjector}.
     */
    public static void inject(Object target, Application application) {
        if (!(application instanceof HasAndroidInjector)) {
            throw new RuntimeException(application.getClass().getCanonicalName() + " does not implement "
                    + HasAndroidInjector.class.getCanonicalName());
        }
        inject(target, (HasAndroidInjector) application);
    }

    /**
     * Injects target with the injector that hasInjector hands out.
     */
    public static void inject(Object target, HasAndroidInjector hasInjector) {
        AndroidInjector injector = hasInjector.androidInjector();
        if (injector == null) {
            // Thrown explicitly so the message names the application class, rather than failing
            // later at injector.inject.
            throw new NullPointerException(hasInjector.getClass().getCanonicalName() + ".androidInjector() returned null");
        }
        injector.inject(target);
    }
}
