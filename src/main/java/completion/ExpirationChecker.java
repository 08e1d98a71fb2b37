package completion;

/** Checks the temporary unlock's expiry and reports the outcome to the callback. */
public interface ExpirationChecker {
    void checkExpiration(emitter.Callback callback);
}
