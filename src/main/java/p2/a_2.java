package p2;

/**
 * A provider handed to factories of the object graph.
 */
public interface a_2 extends inject.Provider {
}
