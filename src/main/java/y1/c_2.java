package y1;

/**
 * Fills the injected fields of a component (an application, receiver, service, provider, activity
 * or fragment) from the app's object graph.
 */
public interface c_2 {
    void inject(Object target);
}
