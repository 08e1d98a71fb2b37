/*
 * Host screen that gets the SelvaZaViewModel through the injected factory, inflates and binds the
 * main layout, and observes the model's progress and SIM state through ActivityObserver. Back
 * presses are ignored while progress is TRUE. The options menu adds a help entry that opens
 * SsuHelpActivity when settings allow it, and the up button finishes the activity.
 */
package com.samsung.ssu.unlock;

import viewmodel.ViewModelLoader;

import device.DeviceState;

import factory.ViewModelFactory;

import selvaza.flow.SelvaZaViewModel;

import activity.ThemedActivity;

import bindings.MainBinding;

import callbacks.ActivityObserver;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.MergedDataBinderMapper;
import androidx.databinding.ViewDataBinding;

public class MainActivity extends ThemedActivity {
    public static final int DEFAULT_CODE = 0x0;
    /**
     * Set from outside; it must be assigned before onCreate, which passes it to the loader.
     */
    public ViewModelFactory viewModelFactory;
    public SelvaZaViewModel viewModel;
    public MainBinding binding;
    /**
     * Read in onCreateOptionsMenu, where its showHelp flag decides whether the help entry is
     * added.
     */
    public DeviceState settings;
    public boolean hasOptionsMenu;

    @Override
    public void onBackPressed() {
        // A null progress counts as not showing, so back then proceeds normally.
        if (Boolean.TRUE.equals(viewModel.progress.getValue())) {
            Log.d("SsuMainActivity", "Progress bar is showing");
            return;
        }
        super.onBackPressed();
    }
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("SsuMainActivity", "onCreated()");
        // SsuFragment also loads SelvaZaViewModel with this activity as owner. It must be loaded
        // before the observers are registered below.
        viewModel = (SelvaZaViewModel) new ViewModelLoader(this, viewModelFactory).get(SelvaZaViewModel.class);
        setContentView(R.layout.ssu_main);
        // Binds the views that were added to the content frame
        final ViewGroup contentView = (ViewGroup)this.getWindow().getDecorView().findViewById(android.R.id.content);
        final int childCount = contentView.getChildCount();
        final MergedDataBinderMapper mapper = DataBindingUtil.sMapper;
        final ViewDataBinding viewDataBinding;
        if (childCount == 1) {
            viewDataBinding = mapper.getDataBinder(contentView.getChildAt(childCount - 1));
        } else {
            final View[] views = new View[childCount];
            for (int i = 0; i < childCount; i++) {
                views[i] = contentView.getChildAt(i);
            }
            viewDataBinding = mapper.getDataBinder(views);
        }
        this.binding = (MainBinding) viewDataBinding;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Observers are registered after binding and use this activity as lifecycle owner; the two
        // differ only by the integer passed.
        viewModel.progress.observe(this, new ActivityObserver(this, 0));
        viewModel.simState.observe(this, new ActivityObserver(this, 1));
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Both branches return true, so the menu is always shown; only the help item depends on
        // showHelp.
        if (!this.settings.showHelp) {
            return true;
        }
        menu.add(0, R.id.ssu_help, DEFAULT_CODE, R.string.ssu_help).setIcon(R.drawable.ssu_icon_help).setShowAsAction(1);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Both handled items still return the superclass result rather than true.
        switch (item.getItemId()) {
            case R.id.ssu_help:
                startActivity(new Intent(this, SsuHelpActivity.class));
                return super.onOptionsItemSelected(item);
            case android.R.id.home:
                this.finish();
                return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

}
