package u2;

import s2.d_2;

/** A suspending block: {@link #a} binds a fresh copy to a completion, {@link #f} runs its body. */
public abstract class f implements d_2 {
    public final d_2 completion;

    public f(d_2 completion) {
        this.completion = completion;
    }

    public abstract d_2 a(Object value, d_2 completion);

    public abstract Object f(Object result);
}
