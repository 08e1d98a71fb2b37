package flow;

import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Scheduler;

/**
 * Kind 1 runs the source on the scheduler (subscribeOn); kind 0 delivers its outcome there
 * (observeOn).
 */
public class FlowOn extends d2.e_2 {
    public FlowOn(CompletableSource source, Scheduler scheduler, int kind) {
        super(source, scheduler, kind);
    }
}
