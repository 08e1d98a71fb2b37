/*
 * Wraps a single Handler and adds no behaviour of its own.
 */
package app.coroutine.errors;

import android.os.Handler;

/** Runs coroutine work on a Handler's thread. */
public final class ErrorHandler {
    public final Handler handler;

    public ErrorHandler(Handler handler) {
        this.handler = handler;
    }
}
