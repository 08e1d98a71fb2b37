package com.samsung.ssu.unlock;

import device.DeviceState;
import device.Carrier;

import callbacks.LinkClickListener;

import activity.ThemedActivity;

import app.util.MessagingCompat;

import android.app.Activity;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import appcompat.ToolbarBackedActionBar;
import appcompat.WindowActionBar;
import appcompat.ActionBarDelegate;

import java.util.regex.Pattern;

public class SsuHelpActivity extends ThemedActivity {
    public static final int DEFAULT_CODE = 0x0;
    public DeviceState settings;
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.ssu_help);
        final Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
        toolbar.setTitle((CharSequence)this.getResources().getString(R.string.ssu_help));
        // Installs the toolbar as the support action bar
        final ActionBarDelegate delegate = (ActionBarDelegate) this.getDelegate();
        // The toolbar replaces the action bar only when the host is an Activity. Otherwise the
        // existing bar stays.
        if (delegate.host instanceof Activity) {
            delegate.initActionBar();
            final MessagingCompat actionBar = delegate.actionBar;
            // A window decor action bar cannot be swapped, so the theme must disable it to use
            // this toolbar.
            if (actionBar instanceof WindowActionBar) {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            // The old bar is destroyed and its menu inflater dropped before the toolbar bar takes
            // over.
            delegate.menuInflater = null;
            if (actionBar != null) {
                actionBar.onDestroy();
            }
            delegate.actionBar = null;
            final Object host = delegate.host;
            final ToolbarBackedActionBar toolbarActionBar = new ToolbarBackedActionBar(toolbar,
                    host instanceof Activity ? ((Activity) host).getTitle() : delegate.title, delegate.windowCallback);
            delegate.actionBar = toolbarActionBar;
            // Menu callbacks go to the toolbar bar, and the window is pointed back at the same
            // callback.
            delegate.windowCallback.actionBarCallback = toolbarActionBar.menuCallback;
            toolbar.setBackInvokedCallbackEnabled(true);
            final Window window = delegate.window;
            if (window != null) {
                window.setCallback(delegate.windowCallback);
            }
            // The options menu is rebuilt so its items appear on the toolbar.
            delegate.invalidateOptionsMenu();
        }
        // After installation this returns the toolbar-backed bar, so Up is shown on the toolbar.
        final MessagingCompat supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        final LinkClickListener linkClickListener = new LinkClickListener(1);
        final TextView textView = (TextView)this.findViewById(R.id.textview_help_4_notice);
        // The pattern comes from a string resource, and an invalid pattern throws
        // PatternSyntaxException. The empty scheme means the matched text itself becomes the link.
        Linkify.addLinks((TextView)textView, Pattern.compile(this.getResources().getString(R.string.ssu_msg_ssu_open_source_license)), "", (Linkify.MatchFilter)null, linkClickListener);
        final TextView help_clearunlock_temp_h = (TextView)this.findViewById(R.id.help_clearunlock_temp_h);
        final TextView help_clearunlock_temp_b = (TextView)this.findViewById(R.id.help_clearunlock_temp_b);
        // 8 is View.GONE, so both temporary-unlock help texts take no space when temporary unlock
        // is not allowed.
        if (!this.settings.tempAllowed) {
            help_clearunlock_temp_h.setVisibility(8);
            help_clearunlock_temp_b.setVisibility(8);
        }
        // Carrier IUS hides the notice text with its links.
        if (this.settings.getCarrier() == Carrier.IUS) {
            textView.setVisibility(8);
        }
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        // 16908332 is android.R.id.home. Up closes this screen and consumes the click.
        if (menuItem.getItemId() == 16908332) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
