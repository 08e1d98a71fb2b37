package b2;

/** Marks a source that holds a single constant value. */
public interface c_2 {
}
