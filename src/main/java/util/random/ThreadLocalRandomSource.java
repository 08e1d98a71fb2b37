package util.random;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

public final class ThreadLocalRandomSource extends RandomSource
{
    /**
     * Kind 0, so every thread lazily gets its own Random the first time random() is called.
     */
    public final RandomThreadLocal randomHolder = new RandomThreadLocal(0);

    @Override
    public final Random random() {
        Object value=randomHolder.get();
        Intrinsics.checkNotNullExpressionValue(value, "get(...)");
        return (Random)value;
    }
}
