/*
 * AndroidInjection calls this to reach the registry from any component.
 */
package app.di;

/**
 * Implemented by the Application: hands out the injector every component injects itself with.
 */
public interface HasAndroidInjector {
    AndroidInjector androidInjector();
}
