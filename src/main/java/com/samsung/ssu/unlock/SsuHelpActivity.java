/*
 * Help screen that installs its toolbar as the action bar with an up button and turns text in the
 * notice view into links. It hides sections according to device settings: the temporary-unlock
 * help when temporary unlock is not allowed, and the notice for the IUS carrier. One menu item id
 * finishes the screen.
 */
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

import java.util.regex.Pattern;

public class SsuHelpActivity extends ThemedActivity {
    public static final int DEFAULT_CODE = 0x0;
    /**
     * Must be set before onCreate, which reads tempAllowed and the carrier from it.
     */
    public DeviceState settings;
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.ssu_help);
        final Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
        toolbar.setTitle((CharSequence)this.getResources().getString(R.string.ssu_help));
        // Installs the toolbar as the support action bar
        setSupportActionBar(toolbar);
        final androidx.appcompat.app.ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        final LinkClickListener linkClickListener = new LinkClickListener(1);
        final TextView textView = (TextView)this.findViewById(R.id.textview_help_4_notice);
        // The string resource is compiled as a regular expression, and each match becomes a link
        // with an empty scheme prefix. LinkClickListener is passed as the transform filter, so it
        // turns each matched text into that link's URL.
        Linkify.addLinks((TextView)textView, Pattern.compile(this.getResources().getString(R.string.ssu_msg_ssu_open_source_license)), "", (Linkify.MatchFilter)null, linkClickListener);
        final TextView help_clearunlock_temp_h = (TextView)this.findViewById(R.id.help_clearunlock_temp_h);
        final TextView help_clearunlock_temp_b = (TextView)this.findViewById(R.id.help_clearunlock_temp_b);
        // The heading and body of the temporary-unlock help are hidden together.
        if (!this.settings.tempAllowed) {
            help_clearunlock_temp_h.setVisibility(8);
            help_clearunlock_temp_b.setVisibility(8);
        }
        if (this.settings.getCarrier() == Carrier.IUS) {
            textView.setVisibility(8);
        }
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        // That one id finishes the activity and consumes the event; every other id goes to the
        // superclass.
        if (menuItem.getItemId() == 16908332) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
