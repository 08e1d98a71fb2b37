/*
 * Robolectric tests of the SsuNetworkLock screen, driven by intent actions under the A prefix.
 * Each case clears the static dialog, starts the app with an ssu.status value, overrides the
 * carrier name in the registry's DeviceState and builds the activity. Assertions then read the
 * static dialog and expiredDialogShown fields, started intents, the finishing flag and alarms on
 * AlarmManager. Buttons are clicked and the main looper idled so their handlers finish before the
 * checks run.
 */
package com.samsung.ssu.lock;

import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemProperties;
import android.provider.Settings;

import com.samsung.ssu.TestDevice;
import com.samsung.ssu.unlock.MainActivity;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SsuNetworkLockTest {
    private static final String A = "com.samsung.ssu.action.";

    private static SsuNetworkLock open(String action, String carrier, String status) {
        // The dialog field is static and outlives activities, so it is cleared first. Without
        // this, a null check after a case that shows no dialog would see the previous case's
        // dialog.
        SsuNetworkLock.dialog = null;
        TestDevice.start("ssu.support", "1", "ssu.status", status);
        // This is set after start because the lazy application and its registry exist only once
        // start has run. The activity built next reads this carrier.
        TestDevice.registry().deviceState.carrierName = carrier;
        return Robolectric.buildActivity(SsuNetworkLock.class, new Intent(action)).setup().get();
    }

    private static void click(int button) {
        SsuNetworkLock.dialog.getButton(button).performClick();
        // Idling lets work posted by the click run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ScheduledAlarm alarm(SsuNetworkLock activity, String action) {
        // Only the next scheduled alarm is read. Its PendingIntent's saved action must be the
        // A-prefixed action, so a wrong target fails here and not later in the caller.
        ScheduledAlarm alarm = shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(A + action, shadowOf(alarm.operation).getSavedIntent().getAction());
        return alarm;
    }

    /** NETWORK_LOCKED + lock shows the carrier's dialog; each button does its kind and ends the task. */
    @Test
    public void lockedShowsCarrierDialog() {
        SsuNetworkLock activity = open(A + "NETWORK_LOCKED", "TMB", "lock");
        click(BUTTON_POSITIVE);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A second intent while the dialog shows relaunches; the relauncher's end keeps the new dialog.
        open(A + "NETWORK_LOCKED", "TMB", "lock");
        ActivityController<SsuNetworkLock> relauncher = Robolectric.buildActivity(SsuNetworkLock.class, new Intent(A + "NETWORK_LOCKED")).setup();
        // The intent the relauncher started is built into a second activity, which shows the
        // dialog that must still be showing after the relauncher is destroyed.
        Robolectric.buildActivity(SsuNetworkLock.class, shadowOf(relauncher.get()).getNextStartedActivity()).setup();
        relauncher.destroy();
        assertTrue(SsuNetworkLock.dialog.isShowing());

        activity = open(A + "NETWORK_LOCKED", "CCT", "lock");
        assertEquals("OK", SsuNetworkLock.dialog.getButton(BUTTON_POSITIVE).getText().toString());
        click(BUTTON_POSITIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());

        // ATT with no unlock app installed finishes at once without a dialog. Once SplashActivity
        // is registered as exported, the positive button launches that exact component.
        assertTrue(open(A + "NETWORK_LOCKED", "ATT", "lock").isFinishing());
        assertNull(SsuNetworkLock.dialog);
        ComponentName app = new ComponentName("com.att.deviceunlock", "com.att.deviceunlock.main.SplashActivity");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(app).exported = true;
        activity = open(A + "NETWORK_LOCKED", "ATT", "lock");
        click(BUTTON_POSITIVE);
        assertEquals(app, shadowOf(activity).getNextStartedActivity().getComponent());
        assertTrue(activity.isFinishing());
    }

    /** Before setup the screen relaunches itself with NETWORK_LOCKED_SHOW in 20 s. */
    @Test
    public void beforeSetupRelaunches() {
        // device_provisioned 0 marks setup as unfinished. start is called with no pairs only to
        // get the resolver, and open starts the same application again.
        Settings.Global.putInt(TestDevice.start().getContentResolver(), "device_provisioned", 0);
        long now = System.currentTimeMillis();
        SsuNetworkLock activity = open(A + "NETWORK_LOCKED", "TMB", "lock");
        // Integer division floors the millisecond gap, so any trigger from 20 s to just under 21 s
        // after now passes. This leaves room for the time open takes.
        assertEquals(20, (alarm(activity, "NETWORK_LOCKED_SHOW").triggerAtTime - now) / 1000);
        assertTrue(activity.isFinishing());
        assertNull(SsuNetworkLock.dialog);
    }

    /** An ended temporary unlock relocks through the daemon and says so; NETWORK_LOCKED_SHOW shows the lock dialog. */
    @Test
    public void tempUnlockRelocks() {
        SsuNetworkLock activity = open(A + "NETWORK_LOCKED", "TMB", "temp_unlock");
        // The relock happens while opening: ssu.status already reads lock before the dialog is
        // touched.
        assertEquals("lock", SystemProperties.get("ssu.status"));
        // Dismissing the dialog, without any button, is enough to finish the activity.
        SsuNetworkLock.dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        TestDevice.set("gsm.sim.state", "NETWORK_LOCKED");
        open(A + "NETWORK_LOCKED_SHOW", "TMB", "lock");
        assertEquals("Account setup", SsuNetworkLock.dialog.getButton(BUTTON_POSITIVE).getText().toString());
    }

    /** 1..7 days left show a reminder and set tomorrow's alarm; otherwise the screen finishes. */
    @Test
    public void expiryReminder() {
        // The unlock began 27 days ago and ends in 3, so 3 days are left, inside the 1 to 7 range.
        TestDevice.set("ssu.begin_date", LocalDate.now().minusDays(27).toString(), "ssu.finish_date", LocalDate.now().plusDays(3).toString());
        SsuNetworkLock activity = open(A + "NETWORK_LOCK_EXPIRED", "TMB", "temp_unlock");
        assertTrue(SsuNetworkLock.dialog.isShowing());
        long at = alarm(activity, "NETWORK_LOCK_EXPIRED").triggerAtTime;
        // The alarm's epoch millis are read in the system zone, so the reminder must land on
        // tomorrow's local date whatever the time of day.
        assertEquals(LocalDate.now().plusDays(1), Instant.ofEpochMilli(at).atZone(ZoneId.systemDefault()).toLocalDate());

        // The same dates under lock give no reminder, so the days left alone do not decide it.
        activity = open(A + "NETWORK_LOCK_EXPIRED", "TMB", "lock");
        assertNull(SsuNetworkLock.dialog);
        assertTrue(activity.isFinishing());
    }

    /** NETWORK_UNLOCKED asks network carriers to verify their carrier info; others finish. */
    @Test
    public void unlockedVerifiesCarrier() {
        SsuNetworkLock activity = open(A + "NETWORK_UNLOCKED", "CCT", "perm_unlock");
        // open resets only dialog, not this static flag.
        assertTrue(SsuNetworkLock.expiredDialogShown);
        click(BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());

        activity = open(A + "NETWORK_UNLOCKED", "TMB", "perm_unlock");
        assertNull(SsuNetworkLock.dialog);
        assertTrue(activity.isFinishing());
    }

    /** An empty action, an unsupported carrier or an unknown action or lock state finishes at once. */
    @Test
    public void emptyOrUnsupportedFinishes() {
        // VZW stands for an unsupported carrier, other for an unknown action, and perm_unlock for
        // a lock state that NETWORK_LOCKED does not handle.
        assertTrue(open("", "TMB", "lock").isFinishing());
        assertTrue(open(A + "NETWORK_LOCKED", "VZW", "lock").isFinishing());
        assertTrue(open("other", "TMB", "lock").isFinishing());
        assertTrue(open(A + "NETWORK_LOCKED", "TMB", "perm_unlock").isFinishing());
        assertNull(SsuNetworkLock.dialog);
    }
}
