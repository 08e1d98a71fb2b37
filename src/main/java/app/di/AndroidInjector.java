/*
 * InjectionRegistry implements this by testing the target's runtime type.
 */
package app.di;

/**
 * Fills the injected fields of a component (an application, receiver, service, provider, activity
 * or fragment) from the app's object graph.
 */
public interface AndroidInjector {
    void inject(Object target);
}
