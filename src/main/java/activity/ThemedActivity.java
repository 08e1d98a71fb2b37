/*
 * A base activity that injects its fields before the AppCompat setup runs.
 */
package activity;

import app.di.AndroidInjection;
import app.di.HasAndroidInjector;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * AppCompat activity whose fields are injected from the application before super.onCreate runs.
 */
public abstract class ThemedActivity extends AppCompatActivity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Runs before super.onCreate so the injected fields are set before any restored state is
        // handled. The cast throws ClassCastException if the Application is not a
        // HasAndroidInjector.
        AndroidInjection.inject(this, (HasAndroidInjector) getApplication());
        super.onCreate(savedInstanceState);
    }
}
