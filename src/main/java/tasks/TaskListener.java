package tasks;

/** Told when a {@link Task} completes. */
public interface TaskListener {
    void onTokenResult(Task<?> task);
}
