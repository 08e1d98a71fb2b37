package U1;

/** A source that does its work on subscription and reports through the emitter. */
public interface c_2 {
    void e(d2.b emitter);
}
