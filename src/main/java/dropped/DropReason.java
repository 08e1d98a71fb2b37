/*
 * Each constant carries the integer written to the reason column of the dropped-event totals.
 */
package dropped;

/** Why events were dropped, with the code stored for it. */
public enum DropReason {
    INVALID_PAYLOD(5);

    public final int code;

    DropReason(int code) {
        this.code = code;
    }
}
