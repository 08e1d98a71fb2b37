/*
 * Robolectric tests of the unlock main screen, reached through MainActivity and the preferences of
 * its SsuFragment. open starts the app as a TMB device with a chosen ssu.status, builds the
 * activity and waits for the view model's progress to turn false, so every check starts after the
 * first state read. Tests then click preferences and watch lockStateSubject and the registry's
 * bus. They also read toasts, alarm clocks, dialogs and the progress bar, and await drives the
 * main looper between polls so background results are delivered.
 */
package com.samsung.ssu.unlock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemProperties;
import android.view.Menu;
import android.view.View;

import androidx.preference.Preference;

import app.event.StateEvent;
import com.samsung.ssu.TestDevice;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainActivityTest {
    private MainActivity activity;
    private SsuFragment fragment;

    private void open(String status) throws Exception {
        TestDevice.start("ro.boot.carrierid", "TMB", "ssu.support", "1", "ssu.status", status);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment = (SsuFragment) activity.getSupportFragmentManager().findFragmentById(R.id.ssu_fragment);
        // Boolean.FALSE.equals is false both for TRUE and for a value not yet set, so the wait
        // lasts until loading has actually ended.
        await(() -> Boolean.FALSE.equals(activity.viewModel.progress.getValue()));
    }

    private Preference status() {
        return fragment.findPreference("ssu_status");
    }

    /**
     * The looper is idled at least once before the first check, so pending posts run even when the
     * condition already holds. The wait fails after 10 seconds.
     */
    private static void await(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        do {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(2);
            shadowOf(Looper.getMainLooper()).idle();
        } while (!done.getAsBoolean());
    }

    /** The status summary follows the lock state; unlock entries are shown per DeviceState. */
    @Test
    public void statusAndEntries() throws Exception {
        open("lock");
        assertEquals("Locked", status().getSummary().toString());
        assertNotNull(fragment.findPreference("ssu_perm_unlock_request"));

        // The dates leave 20 days of a 30-day unlock, and the status should then name the end
        // date. permAllowed false must hide the perm-unlock entry.
        LocalDate end = LocalDate.now().plusDays(20);
        TestDevice.set("ssu.begin_date", end.minusDays(30).toString(), "ssu.finish_date", end.toString());
        TestDevice.registry().deviceState.permAllowed = false;
        open("temp_unlock");
        // (?s) lets .* cross the line breaks. The text before the day is left open, so only the
        // dd. yyyy part of the end date is fixed.
        assertTrue(status().getSummary().toString().matches("(?s)Temporarily unlocked\n\nUnlock ends on .*"
                + end.format(DateTimeFormatter.ofPattern("dd. yyyy")) + "\\."));
        assertNull(fragment.findPreference("ssu_perm_unlock_request"));
        assertTrue(fragment.tempUnlockPreference.isEnabled());

        open("perm_unlock");
        assertEquals("Unlocked", status().getSummary().toString());
        assertFalse(fragment.tempUnlockPreference.isEnabled());
    }

    /** Perm unlock with a network runs InitSsu(16) under progress, shows the event and posts a StateEvent. */
    @Test
    public void permUnlock() throws Exception {
        open("lock");
        // Both lists subscribe before the click, so the loading TRUE and the first bus event are
        // caught. CopyOnWriteArrayList lets emissions from other threads be added while the test
        // reads.
        List<Object> progress = new CopyOnWriteArrayList<>();
        List<Object> events = new CopyOnWriteArrayList<>();
        activity.viewModel.lockStateSubject.subscribe(progress::add);
        TestDevice.registry().bus.subscribe(events::add);
        fragment.permUnlockPreference.performClick();
        await(() -> "Unlocked".equals(String.valueOf(status().getSummary())));
        assertEquals("perm_unlock", SystemProperties.get("ssu.status"));
        assertTrue(progress.contains(Boolean.TRUE));
        assertEquals("PERM_UNLOCKED", ShadowToast.getTextOfLatestToast());
        // events.get(0) expects the StateEvent to be the first thing posted on the bus after
        // subscribing.
        assertEquals(lock.LockState.UNLOCKED_PERM, ((StateEvent) events.get(0)).state);
    }

    /** Temp unlock sets the reminder 7 days before the end; a refused request shows the failure; no network asks to retry. */
    @Test
    public void tempUnlockRefusedAndNoNetwork() throws Exception {
        open("lock");
        // The first temp unlock succeeds. The wait ends once an alarm clock is set, and its
        // trigger, read in the system zone, must fall 7 days before the date then stored in
        // ssu.finish_date.
        fragment.tempUnlockPreference.performClick();
        AlarmManager alarms = activity.getSystemService(AlarmManager.class);
        await(() -> alarms.getNextAlarmClock() != null);
        LocalDate end = LocalDate.parse(SystemProperties.get("ssu.finish_date"));
        assertEquals(end.minusDays(7), LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(
                alarms.getNextAlarmClock().getTriggerTime()), ZoneId.systemDefault()).toLocalDate());

        await(() -> Boolean.FALSE.equals(activity.viewModel.progress.getValue()));
        // A second temp request is refused and shown as a toast that starts with LockFailure's
        // text for type 64.
        fragment.tempUnlockPreference.performClick();
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Fail(type=64"));
        // Waiting for progress to clear keeps the next click from landing while loading.
        await(() -> Boolean.FALSE.equals(activity.viewModel.progress.getValue()));

        // With the default network inactive, perm unlock shows the No network dialog. Its positive
        // button asks again, which leaves a different dialog as the latest one.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setDefaultNetworkActive(false);
        fragment.permUnlockPreference.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No network connection", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Back is ignored while progress shows; Help opens the help screen when showHelp; Up closes. */
    @Test
    public void backHelpAndUp() throws Exception {
        open("lock");
        // TRUE stands for loading. The progress bar follows only after the looper runs.
        activity.viewModel.lockStateSubject.onNext(Boolean.TRUE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.binding.progressBar.getVisibility());
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.viewModel.lockStateSubject.onNext(Boolean.FALSE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());

        // RoboMenu is filled by the activity's own onCreateOptionsMenu, so the Help item comes
        // from the activity's menu resource.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(R.id.ssu_help));
        assertEquals(SsuHelpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // android.R.id.home is the item id the Up button sends.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());

        // With showHelp false, the same menu, cleared and built again, has no visible item.
        activity.settings.showHelp = false;
        menu.clear();
        activity.onCreateOptionsMenu(menu);
        assertFalse(menu.hasVisibleItems());
    }
}
