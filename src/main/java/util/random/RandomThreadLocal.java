package util.random;

import java.util.Random;

/**
 * Gives each thread its own initial value: a new Random for kind 0, a boxed 0L for any other kind.
 */
public final class RandomThreadLocal extends ThreadLocal
{
    public final int kind;

    public RandomThreadLocal(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object initialValue() {
        switch (kind) {
            case 0:
                return new Random();

            default:
                return 0L;
        }
    }
}
