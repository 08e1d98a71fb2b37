package Y1;

import io.reactivex.rxjava3.functions.Action;

/** An Action. */
public interface a_2 extends Action {
}
