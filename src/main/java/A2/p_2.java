package A2;

import kotlin.jvm.functions.Function2;

/** A two-argument function (scope, completion) whose body is {@link #d}. */
public interface p_2 extends Function2<Object, Object, Object> {
    Object d(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return d(first, second);
    }
}
