package app.inject;

/**
 * The same provider contract as {@link inject.Provider}, under the name DependencyProvider uses.
 */
public interface Provider extends inject.Provider {
}
