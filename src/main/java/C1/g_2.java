package C1;

/**
 * Provider of one fixed instance, kept in {@link #b}.
 */
public final class g_2 implements p2.a_2 {
    public final Object b;

    public g_2(Object b) {
        this.b = b;
    }

    @Override
    public Object get() {
        return b;
    }
}
