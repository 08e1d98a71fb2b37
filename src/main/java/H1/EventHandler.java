/*
 * InjectionRegistry collects implementations of this into its initializers list.
 */
package H1;

import m2.ModuleConfig;

/** Subscribes to the app event bus when the application starts; returns the subscription. */
public interface EventHandler {
    Object initialize(ModuleConfig events);
}
