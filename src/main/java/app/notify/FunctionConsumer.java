package app.notify;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.functions.Function1;

/** Hands each item to a Kotlin function. */
public final class FunctionConsumer implements Consumer<Object> {
    public final int kind;
    public final Function1 action;

    public FunctionConsumer(int kind, Function1 action) {
        this.kind = kind;
        this.action = action;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void accept(Object event) {
        action.invoke(event);
    }
}
