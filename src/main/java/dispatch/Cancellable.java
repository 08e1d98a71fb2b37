/*
 * Single-method hook. What a cancel undoes is left to each implementer.
 */
package dispatch;

/** Something pending that can be called off. */
public interface Cancellable {
    void cancel();
}
