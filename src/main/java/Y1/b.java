package Y1;

import io.reactivex.rxjava3.functions.Consumer;

/** A Consumer that can also map a value (a). */
public interface b<T> extends Consumer<T> {
    Object a(Object value);
}
