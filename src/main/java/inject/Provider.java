/*
 * Single-method supplier that DoubleCheck, InstanceFactory and ViewModelFactory build on.
 */
package inject;

/**
 * Supplies one value of the object graph; each call may build a new one or return a kept one.
 */
public interface Provider {
    Object get();
}
