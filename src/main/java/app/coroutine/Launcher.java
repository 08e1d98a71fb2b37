/*
 * A fire-and-forget coroutine launcher for Java callers. GlobalScope ties the job to no lifecycle,
 * so it runs until it finishes or is cancelled through the returned Job.
 */
package app.coroutine;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

/** Starts coroutine jobs in the background without waiting for them. */
public final class Launcher {
    private Launcher() {
    }

    /** Launches the job on the IO dispatcher and returns its Job, which callers may join or ignore. */
    @SuppressWarnings("unchecked")
    public static Job launch(Function2<Object, Object, Object> job) {
        // CoroutineStart.DEFAULT schedules the job at once on the IO dispatcher.
        return BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, job);
    }
}
