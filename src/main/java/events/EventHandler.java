/*
 * Lets an implementer receive the bus as a Flowable: the default initialize wraps the ModuleConfig
 * publisher with Flowable.fromPublisher and passes it to observe.
 */
package events;

import io.reactivex.rxjava3.core.Flowable;

import m2.ModuleConfig;

/** A bus initializer that observes the bus as a Flowable. */
public interface EventHandler extends H1.EventHandler {
    Object observe(Flowable eventFlowable);

    @SuppressWarnings("unchecked")
    @Override
    default Object initialize(ModuleConfig events) {
        return observe(Flowable.fromPublisher(events));
    }
}
