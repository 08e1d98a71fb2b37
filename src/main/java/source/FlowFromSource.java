/*
 * Exposes an EventSource as a Flowable through ObservableFlow, adding no behaviour.
 */
package source;

import reactive.ObservableFlow;

import subject.EventSource;

/** The events of an EventSource as a Flowable. */
public class FlowFromSource<T> extends ObservableFlow<T> {
    public FlowFromSource(EventSource<T> source) {
        super(source);
    }
}
