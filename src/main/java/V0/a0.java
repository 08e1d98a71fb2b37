package V0;

import io.reactivex.rxjava3.functions.Supplier;

/** Supplies the value it was made with. */
public final class a0 implements Supplier<Object> {
    public final int kind;
    public final Object value;

    public a0(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object get() {
        return value;
    }
}
