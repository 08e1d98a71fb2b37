package reactive;

import io.reactivex.rxjava3.core.Scheduler;

/** A Scheduler as the view model's scheduler fields are typed. */
public abstract class IoScheduler extends Scheduler {
}
