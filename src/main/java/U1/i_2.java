package U1;

/** Receives the outcome of a Single: a = error, b = subscription, e = success. */
public interface i_2 {
    void a(Throwable e);

    void b(W1.b upstream);

    void e(Object value);
}
