package pool;

import io.reactivex.rxjava3.functions.Action;

/** An Action (the type of Defaults.connectionPool). */
public interface ConnectionPool extends Action {
}
