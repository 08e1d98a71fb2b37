/*
 * Single-method unit of work returning an untyped result to its caller.
 */
package guard;

/** Work run under the store's guard; returns its result. */
public interface TaskExecutor {
    Object execute();
}
