package tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * The outcome of an asynchronous call. It completes once, with a result or an error, and then tells
 * each listener; a listener added later is told at once.
 */
public class Task<T> {
    private final List<TaskListener> listeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception error;

    public final synchronized boolean isComplete() {
        return complete;
    }

    public final synchronized boolean isSuccessful() {
        return complete && error == null;
    }

    public final synchronized T getResult() {
        return result;
    }

    public final synchronized String getErrorMessage() {
        return error == null ? null : error.getMessage();
    }

    public final void setResult(T value) {
        finish(value, null);
    }

    public final void setError(Exception e) {
        finish(null, e);
    }

    public final Task<T> addOnCompleteListener(TaskListener listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        listener.onTokenResult(this);
        return this;
    }

    private void finish(T value, Exception e) {
        List<TaskListener> waiting;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            error = e;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (TaskListener listener : waiting) {
            listener.onTokenResult(this);
        }
    }
}
