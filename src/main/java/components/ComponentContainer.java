package components;

/** Gives the components a factory depends on, by type. */
public interface ComponentContainer {
    Object get(Class<?> type);
}
