package app.unlock;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.GlobalScope;

/** Runs coroutine blocks on the calling thread. */
public final class CoroutineRunner {
    private CoroutineRunner() {
    }

    /** Runs the block to its value, with no completion to resume. */
    public static Object run(Function2<Object, Object, Object> block) {
        return block.invoke(GlobalScope.INSTANCE, null);
    }
}
