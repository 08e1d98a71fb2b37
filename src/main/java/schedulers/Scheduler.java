/*
 * Adds no behaviour and only narrows DelegatingScheduler to the type ObservableFlow.observeOn
 * accepts.
 */
package schedulers;

/** The main-thread Scheduler. */
public class Scheduler extends reactive.DelegatingScheduler {
    public Scheduler(io.reactivex.rxjava3.core.Scheduler delegate) {
        super(delegate);
    }
}
