package app.stub;

// A shared default instance and an array holding it.
public abstract class SharedStates {
    public static final SharedState defaultState = new SharedState();
    /**
     * states holds the very object defaultState refers to, not a copy.
     */
    public static final SharedState[] states = {defaultState};
}
