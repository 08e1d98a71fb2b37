package e2;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Scheduler;

import java.util.concurrent.TimeUnit;

/** Emits 0L once after the delay (timer). */
public class t_2 extends h_2<Long> {
    public t_2(long delay, TimeUnit unit, Scheduler scheduler) {
        super(Flowable.timer(delay, unit, scheduler));
    }
}
