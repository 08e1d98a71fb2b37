package activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * AppCompat activity whose fields are injected from the application before super.onCreate runs.
 */
public abstract class ThemedActivity extends AppCompatActivity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        a1.b.y(this, (R1.c_2) getApplication());
        super.onCreate(savedInstanceState);
    }
}
