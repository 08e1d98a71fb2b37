package m2;

import org.reactivestreams.Publisher;

/** The app event bus as handed to the initializers. */
public interface ModuleConfig<T> extends Publisher<T> {
}
