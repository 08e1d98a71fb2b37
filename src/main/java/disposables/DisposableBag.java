package disposables;

/** A set of subscriptions released together. */
public class DisposableBag extends W1.a_2 {
    public DisposableBag(int kind) {
        super(kind);
    }
}
