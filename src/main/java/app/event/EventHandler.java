/*
 * An adapter over H1.EventHandler: initialize wraps the bus in an EventFlowable and passes it to
 * observe, whose result becomes the returned subscription.
 */
package app.event;

import app.rx.source.EventFlowable;

import m2.ModuleConfig;

/** A bus initializer that observes the bus as an EventFlowable. */
public interface EventHandler extends H1.EventHandler {
    Object observe(EventFlowable eventFlowable);

    @SuppressWarnings("unchecked")
    @Override
    default Object initialize(ModuleConfig events) {
        return observe(new EventFlowable(events));
    }
}
