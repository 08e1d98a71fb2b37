package flow;

/** A Completable that runs the source on each subscription. */
public class FlowDefer extends d2.c_2 {
    public FlowDefer(U1.c_2 source) {
        super(source);
    }
}
