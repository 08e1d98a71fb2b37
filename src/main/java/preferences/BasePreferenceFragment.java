/*
 * Base preference screen that injects its dependencies on attach and narrows the AndroidX setup
 * hook to a method with no arguments.
 */
package preferences;

import app.di.AndroidInjection;
import app.di.HasAndroidInjector;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

/**
 * Preference fragment whose fields are injected from the application when it is attached.
 */
public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {
    @Override
    public void onAttach(final Context context) {
        // Injection runs before super.onAttach, so the fields are ready for the rest of the
        // lifecycle. The application must implement HasAndroidInjector, or the cast throws.
        AndroidInjection.inject(this, (HasAndroidInjector) context.getApplicationContext());
        super.onAttach(context);
    }

    @Override
    public final void onCreatePreferences(final Bundle savedInstanceState, final String rootKey) {
        // savedInstanceState and rootKey are dropped, so subclasses always build the full screen.
        onCreatePreferences();
    }

    /**
     * Builds the preference screen.
     */
    public abstract void onCreatePreferences();

    /**
     * Inflates the given preference XML into the screen.
     */
    public void loadPreferences(final int preferencesResId) {
        addPreferencesFromResource(preferencesResId);
    }
}
