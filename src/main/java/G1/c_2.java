package G1;

/**
 * Lazy singleton provider: the wrapped provider runs on the first {@link #get()} only, and every
 * later call returns that same value.
 */
public final class c_2 implements p2.a_2 {
    private inject.Provider provider;
    private Object instance;

    public c_2(inject.Provider provider) {
        this.provider = provider;
    }

    @Override
    public synchronized Object get() {
        if (provider != null) {
            instance = provider.get();
            provider = null;
        }
        return instance;
    }
}
