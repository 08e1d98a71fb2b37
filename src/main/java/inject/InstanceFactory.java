/*
 * Returns the same object on every get, null included, and never builds anything, so wrapping it
 * in DoubleCheck changes nothing.
 */
package inject;

/**
 * Provider of one fixed instance, kept in {@link #instance}.
 */
public final class InstanceFactory implements Provider {
    public final Object instance;

    public InstanceFactory(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
