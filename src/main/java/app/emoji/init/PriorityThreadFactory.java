/*
 * A thread factory for a pool: every thread it makes gets the same name.
 */
package app.emoji.init;

import java.util.concurrent.ThreadFactory;

/** Names each new thread and gives it priority 10. */
public final class PriorityThreadFactory implements ThreadFactory {
    public final String name;

    public PriorityThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        // 10 is Thread.MAX_PRIORITY, the highest Java thread priority.
        thread.setPriority(10);
        return thread;
    }
}
