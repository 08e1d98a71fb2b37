/*
 * Activity that only inflates the ssu_keystring_activity layout on creation, with no state or
 * input handling of its own.
 */
package com.samsung.ssu.lock;

import android.os.Bundle;

import com.samsung.ssu.R;

import androidx.appcompat.app.AppCompatActivity;

public final class SsuKeystringActivity extends AppCompatActivity {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ssu_keystring_activity);
    }
}
