package app.sim.ui;

/**
 * Where the push token stands: none yet, being fetched, or fetched and registered.
 */
public enum TokenState {
    NONE,
    GENERATING,
    REGISTERED
}
