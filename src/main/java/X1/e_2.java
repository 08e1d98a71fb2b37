package X1;

/** Thrown when a subscriber is used against the Reactive Streams rules. */
public final class e_2 extends IllegalStateException {
    public e_2(String message) {
        super(message);
    }
}
