package binding;

/**
 * A provider that builds a new value on each call.
 */
public interface ValueFactory extends inject.Provider {
}
