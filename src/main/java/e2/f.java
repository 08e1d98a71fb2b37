package e2;

import org.reactivestreams.Publisher;

/** Maps each item to a Publisher through the mapper and merges them (flatMap). */
public class f extends h_2<Object> {
    @SuppressWarnings("unchecked")
    public f(U1.d_2 source, Y1.b mapper, int maxConcurrency, int bufferSize) {
        super(((U1.d_2<Object>) source).flatMap(
                item -> (Publisher<Object>) mapper.a(item), false, maxConcurrency, bufferSize));
    }
}
