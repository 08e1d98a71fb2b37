package subject;

import org.reactivestreams.Publisher;

/** The view model's UI events as a Publisher. */
public interface EventSource<T> extends Publisher<T> {
}
