package transport;

import backends.ContextFactory;

import inject.Provider;

/** The assembled transport runtime: its providers, filled in by the initializer. */
public final class RuntimeComponent {
    public Provider executorProvider;
    public Provider registryProvider;
    public Provider storeProvider;
    public Provider runtimeProvider;
    public ContextFactory contextFactory;
    public ContextFactory configFactory;
}
