package T1;

/**
 * A factory: a provider that builds a new value on each call.
 */
public interface b extends inject.Provider {
}
