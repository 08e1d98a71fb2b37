package q2;

/** The Unit value. */
public final class f {
    public static final Object c = kotlin.Unit.INSTANCE;

    private f() {
    }
}
