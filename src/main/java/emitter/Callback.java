/*
 * Two-way completion callback, which FlowDefer bridges to a Completable emitter.
 */
package emitter;

/** Reports the end of a piece of work: success, or an error (false when it was not delivered). */
public interface Callback {
    void onSuccess();

    boolean onError(Throwable e);
}
