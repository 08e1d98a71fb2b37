package schedulers;

/** The main-thread Scheduler. */
public class Scheduler extends U1.h_2 {
    public Scheduler(io.reactivex.rxjava3.core.Scheduler delegate) {
        super(delegate);
    }
}
