package V1;

import io.reactivex.rxjava3.core.Scheduler;

/** The main-thread Scheduler. */
public class e_2 extends U1.h_2 {
    public e_2(Scheduler delegate) {
        super(delegate);
    }
}
