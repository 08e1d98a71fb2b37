/*
 * Narrows the injecting preference base further. The screen is built by setupPreferences, and
 * start and stop are exposed as overridable hooks that do nothing by default.
 */
package settings;

/**
 * Injecting preference fragment with start and stop hooks: F() runs after onStart, G() after
 * onStop, and setupPreferences() builds the screen.
 */
public abstract class BasePreferenceFragment extends preferences.BasePreferenceFragment {
    @Override
    public void onStart() {
        super.onStart();
        F();
    }

    @Override
    public void onStop() {
        super.onStop();
        G();
    }

    /**
     * Final, so subclasses cannot bypass setupPreferences.
     */
    @Override
    public final void onCreatePreferences() {
        setupPreferences();
    }

    public void F() {
    }

    public void G() {
    }

    public abstract void setupPreferences();
}
