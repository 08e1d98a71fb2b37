package tasks;

/** Runs after a {@link Task} completes and hands on what it returns. */
public interface TaskContinuation {
    Object removeEntry(Task<?> task);
}
