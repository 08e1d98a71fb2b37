/*
 * Single-method loader. The database and the result are untyped Objects, left to implementers.
 */
package eventstore;

/** Loads stored events from the database handed in. */
public interface EventReceiver {
    Object loadEvents(Object database);
}
