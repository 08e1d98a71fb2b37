package a1;

import android.app.Application;
import android.content.ContentProvider;

/**
 * Static injection helpers for components that the system creates.
 */
public final class b {
    private b() {
    }

    /**
     * Injects a content provider from its application, which must implement {@link R1.c_2}.
     */
    public static void x(ContentProvider provider) {
        inject(provider, (Application) provider.getContext().getApplicationContext());
    }

    /**
     * Injects target from application, which must implement {@link R1.c_2}.
     */
    public static void inject(Object target, Application application) {
        if (!(application instanceof R1.c_2)) {
            throw new RuntimeException(application.getClass().getCanonicalName() + " does not implement "
                    + R1.c_2.class.getCanonicalName());
        }
        y(target, (R1.c_2) application);
    }

    /**
     * Injects target with the injector that hasInjector hands out.
     */
    public static void y(Object target, R1.c_2 hasInjector) {
        y1.c_2 injector = hasInjector.c();
        if (injector == null) {
            throw new NullPointerException(hasInjector.getClass().getCanonicalName() + ".androidInjector() returned null");
        }
        injector.inject(target);
    }
}
