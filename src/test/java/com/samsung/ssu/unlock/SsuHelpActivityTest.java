/*
 * Robolectric test of the help screen. Started as a locked TMB device, it checks that the toolbar
 * is an action bar titled Help with Up, that the notice holds exactly one link, that the
 * temp-unlock section shows and that Up finishes. It then changes DeviceState in the registry and
 * builds a fresh activity to check that those views hide.
 */
package com.samsung.ssu.unlock;

import static org.junit.Assert.*;

import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.samsung.ssu.TestDevice;

import device.DeviceState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SsuHelpActivityTest {
    /** The toolbar is the action bar with Up; texts and the notice link show per DeviceState; Up closes. */
    @Test
    public void helpScreen() {
        TestDevice.start("ro.boot.carrierid", "TMB", "ssu.support", "1", "ssu.status", "lock");
        SsuHelpActivity activity = Robolectric.buildActivity(SsuHelpActivity.class).setup().get();
        ActionBar bar = activity.getSupportActionBar();
        assertEquals("Help", bar.getTitle().toString());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        TextView notice = activity.findViewById(R.id.textview_help_4_notice);
        // The notice text is read as Spanned, and exactly one URLSpan must cover it from start to
        // end.
        assertEquals(1, ((Spanned) notice.getText()).getSpans(0, notice.length(), URLSpan.class).length);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.help_clearunlock_temp_b).getVisibility());
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(activity.isFinishing());

        // DeviceState is changed in place after the first activity, and the second activity is
        // built only afterwards so it sees tempAllowed false and carrier IUS.
        DeviceState state = TestDevice.registry().deviceState;
        state.tempAllowed = false;
        state.carrierName = "IUS";
        activity = Robolectric.buildActivity(SsuHelpActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.help_clearunlock_temp_h).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.help_clearunlock_temp_b).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.textview_help_4_notice).getVisibility());
    }
}
