package transport;

import inject.Provider;

import java.util.concurrent.Executors;

/** Provides a new single-thread executor for the runtime's background work. */
public final class ExecutorModule implements Provider {
    public static final ExecutorModule INSTANCE = new ExecutorModule();

    private ExecutorModule() {
    }

    @Override
    public Object get() {
        return Executors.newSingleThreadExecutor();
    }
}
