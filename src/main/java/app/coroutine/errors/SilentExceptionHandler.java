package app.coroutine.errors;

import coroutine.ContextElement;
import coroutine.ExceptionHandler;
import coroutine.ExecutionContext;

import scope.ExceptionHandlerKey;

/**
 * Registers under ExceptionHandlerKey.KEY, and handleException ignores every exception it
 * receives, so failures reaching this handler are dropped.
 */
public final class SilentExceptionHandler extends ContextElement implements ExceptionHandler {
    private volatile Object _preHandler = this;

    public SilentExceptionHandler() {
        super(ExceptionHandlerKey.KEY);
    }

    // Does nothing with the exception.
    @Override
    public void handleException(ExecutionContext context, Throwable exception) {

    }
}
