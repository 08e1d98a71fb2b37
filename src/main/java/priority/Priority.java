/*
 * Stored by ordinal, so reordering the constants changes the meaning of saved rows.
 */
package priority;

/** How urgently an event is sent; stored by ordinal. */
public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
