/*
 * Robolectric test of the keystring screen. It starts the app as a TMB device reporting
 * perm_unlock and builds SsuKeystringActivity from the KEYSTRING intent. Through the fragment's
 * status preference, it checks that reset does nothing while the view model's loading subject is
 * true and relocks once that subject is false.
 */
package com.samsung.ssu.lock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemProperties;

import androidx.preference.Preference;

import com.samsung.ssu.R;
import com.samsung.ssu.TestDevice;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SsuKeystringActivityTest {
    /**
     * Polls until the summary matches, idling the main looper between 2 ms sleeps so posted work
     * runs, and fails after 10 seconds. String.valueOf turns a null summary into "null" instead of
     * throwing.
     */
    private static void awaitSummary(Preference status, String summary) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; !summary.equals(String.valueOf(status.getSummary())); Thread.sleep(2)) {
            assertTrue(System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The status entry shows the lock state; "reset" relocks through the daemon, but not while loading. */
    @Test
    public void resetRelocks() throws Exception {
        TestDevice.start("ro.boot.carrierid", "TMB", "ssu.support", "1", "ssu.status", "perm_unlock");
        SsuKeystringActivity activity = Robolectric.buildActivity(SsuKeystringActivity.class,
                new Intent("com.samsung.ssu.action.KEYSTRING")).setup().get();
        SsuKeystringFragment fragment = (SsuKeystringFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.ssu_keystring_fragment);
        Preference status = fragment.findPreference("ssu_status");
        awaitSummary(status, "Unlocked");

        List<Object> loading = new CopyOnWriteArrayList<>();
        fragment.viewModel.lockStateSubject.subscribe(loading::add);
        fragment.viewModel.lockStateSubject.onNext(Boolean.TRUE);
        fragment.findPreference("ssu_reset").performClick();
        // The subject is read with getValue elsewhere, so it replays its current value to a new
        // subscriber. That value and the TRUE just sent make two entries, so any third entry would
        // mean the click started loading again.
        assertEquals(2, loading.size());

        // With loading cleared, the same click now reaches the daemon. The summary, the ssu.status
        // property and the toast all confirm this.
        fragment.viewModel.lockStateSubject.onNext(Boolean.FALSE);
        fragment.findPreference("ssu_reset").performClick();
        awaitSummary(status, "Locked");
        assertEquals("lock", SystemProperties.get("ssu.status"));
        assertEquals("LOCKED", ShadowToast.getTextOfLatestToast());
    }
}
