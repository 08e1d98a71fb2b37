package app.stub;

import B0.d_2;

// A shared default instance and an array holding it.
public abstract class SharedStates {
    public static final d_2 defaultState = new d_2();
    /**
     * states holds the very object defaultState refers to, not a copy.
     */
    public static final d_2[] states = {defaultState};
}
