package com.samsung.ssu.lock;

import android.os.Bundle;

import com.samsung.ssu.R;

import e.k_2;

/**
 * Only inflates the ssu_keystring_activity layout.
 */
public final class SsuKeystringActivity extends k_2 {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ssu_keystring_activity);
    }
}
