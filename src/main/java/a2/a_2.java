package a2;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.functions.ObjectHelper;

import java.util.Objects;

/** Argument checks and the do-nothing callbacks. */
public final class a_2 {
    /** An Action that does nothing. */
    public static final Action b = Functions.EMPTY_ACTION;
    /** A Consumer that does nothing. */
    public static final Consumer<Object> c = Functions.emptyConsumer();

    private a_2() {
    }

    /** Returns the value; throws NullPointerException with the message when it is null. */
    public static <T> T a(T value, String message) {
        return Objects.requireNonNull(value, message);
    }

    /** Returns the value; throws IllegalArgumentException when it is not positive. */
    public static int b(int value, String name) {
        return ObjectHelper.verifyPositive(value, name);
    }
}
