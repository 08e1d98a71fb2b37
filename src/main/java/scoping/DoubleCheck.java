/*
 * Memoizes a Provider with double-checked locking. The volatile value is read without a lock, and
 * only an unset value takes the monitor.
 */
package scoping;

import inject.Provider;

/** A provider that builds its value once, on the first get, and then always returns that value. */
public final class DoubleCheck implements Provider {
    private static final Object UNSET = new Object();

    private volatile Provider source;
    private volatile Object value = UNSET;

    private DoubleCheck(Provider source) {
        this.source = source;
    }

    /** Wraps source, unless it already builds its value only once. */
    public static Provider provider(Provider source) {
        return source instanceof DoubleCheck ? source : new DoubleCheck(source);
    }

    @Override
    public Object get() {
        Object result = value;
        // UNSET, not null, marks the empty state, so a null result is cached too. If source.get
        // throws, value stays UNSET and the next get retries.
        if (result == UNSET) {
            synchronized (this) {
                result = value;
                if (result == UNSET) {
                    result = source.get();
                    value = result;
                    // Dropping source lets it be collected once the value is held.
                    source = null;
                }
            }
        }
        return result;
    }
}
