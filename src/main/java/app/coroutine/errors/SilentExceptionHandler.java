package app.coroutine.errors;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlin.coroutines.CoroutineContext;

/**
 * Registers under CoroutineExceptionHandler.Key, and handleException ignores every exception it
 * receives, so failures reaching this handler are dropped.
 */
public final class SilentExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    private volatile Object _preHandler = this;

    public SilentExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    // Does nothing with the exception.
    @Override
    public void handleException(CoroutineContext context, Throwable exception) {

    }
}
