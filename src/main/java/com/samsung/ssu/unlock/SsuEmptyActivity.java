/*
 * Activity that finishes itself in onCreate, closing as soon as it launches.
 */
package com.samsung.ssu.unlock;

import android.os.Bundle;

import appcompat.BaseActivity;

public class SsuEmptyActivity extends BaseActivity
{
    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        finish();
    }
}
