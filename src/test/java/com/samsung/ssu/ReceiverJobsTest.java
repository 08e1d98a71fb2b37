/*
 * Drives the app's start and its broadcast receiver as the system would. Intents go straight into
 * a new SsuEventReceiver with the application as context, and the main looper is then idled so
 * posted work runs before any assertion. Its static helpers are also used by the other test
 * classes: they set up a device, reset the token singleton, subscribe to the registry's event bus,
 * and read back what the jobs left in the ConnectivityManager, AlarmManager, PackageManager and
 * NotificationManager shadows. Each test sets properties first, then receives one or more actions,
 * then reads these effects.
 */
package com.samsung.ssu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemProperties;
import android.util.Log;

import I1.TokenRegistry;
import app.event.StateEvent;
import app.notify.AppComponents;
import app.sim.ui.TokenState;
import com.samsung.ssu.lock.SsuKeystringActivity;
import io.reactivex.rxjava3.subscribers.TestSubscriber;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import lock.LockState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;

/** The app's start and the jobs of SsuEventReceiver, driven as the system drives them. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ReceiverJobsTest {
    /**
     * Prefix of the app's own actions; tests append names such as RETRY_SOCKET.
     */
    static final String ACTION = "com.samsung.ssu.action.";

    /** A supported device of the carrier (carrier id and sales code) in the given lock status. */
    static SsuApplication device(String carrier, String status, String... more) {
        TestDevice.set(more);
        // Carrier id and sales code get the same value, so either property yields the carrier.
        return TestDevice.start("ro.boot.carrierid", carrier, "ro.csc.sales_code", carrier, "ssu.support", "1", "ssu.status", status);
    }

    /**
     * Extras are read as key/value pairs, so an odd count throws ArrayIndexOutOfBoundsException on
     * the last key.
     */
    static void receive(String action, String... extras) {
        Intent intent = new Intent(action);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        new SsuEventReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
        // Idling runs whatever the receiver posted to the main thread before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls for up to 5000 ms and idles the main looper between checks, so work that finishes on
     * another thread and then posts back to the main thread can complete. Once the deadline
     * passes, the assertion fails the test with timed out.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    static ShadowConnectivityManager network() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class));
    }

    /**
     * Maps each registered network-callback PendingIntent to its saved intent's action, so tests
     * compare armed callbacks by action name and in registration order.
     */
    static List<String> callbacks() {
        return network().getNetworkCallbackPendingIntents().stream()
                .map(p -> shadowOf(p).getSavedIntent().getAction()).collect(Collectors.toList());
    }

    /**
     * The same instance comes back from getInstance on every call, so clearing token and state to
     * NONE makes later checks see only a token registered after this point.
     */
    static TokenRegistry freshTokenRegistry() {
        TokenRegistry registry = TokenRegistry.getInstance(RuntimeEnvironment.getApplication());
        registry.token = null;
        registry.state.set(TokenState.NONE);
        return registry;
    }

    /**
     * Call this before the step whose events are checked, so they are captured.
     */
    static TestSubscriber<Object> events() {
        return TestDevice.registry().bus.test();
    }

    /**
     * Fails unless exactly one value arrived; a value that is not a StateEvent fails the cast.
     */
    static LockState posted(TestSubscriber<Object> events) {
        events.assertValueCount(1);
        return ((StateEvent) events.values().get(0)).state;
    }

    static AlarmManager.AlarmClockInfo alarmClock() {
        return RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class).getNextAlarmClock();
    }

    static int enabled(String component) {
        return RuntimeEnvironment.getApplication().getPackageManager().getComponentEnabledSetting(
                new ComponentName(RuntimeEnvironment.getApplication(), component));
    }

    /**
     * Posts notification id 1 on channel c so a test can check it was cancelled afterwards.
     */
    static void notice(NotificationManager manager) {
        manager.notify(1, new Notification.Builder(RuntimeEnvironment.getApplication(), "c").setSmallIcon(1).build());
    }

    @Test // Graph built once, log tree planted, start logged, both initializers on the bus
    public void startInjectsLogsAndSubscribesInitializers() {
        SsuApplication app = device("TMB", "lock");
        // The application's injector must be the very registry the test device holds.
        assertEquals(TestDevice.registry(), app.androidInjector());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.type == Log.INFO && l.msg.equals("Application Created")));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        notice(manager);
        // After a permanent unlock is dispatched and the looper idled, the icon activity must be
        // disabled and the notification above cancelled; each effect shows one initializer
        // reacting.
        TestDevice.registry().bus.dispatch(new StateEvent(LockState.UNLOCKED_PERM));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, enabled(AppComponents.ICON_ACTIVITY));
        assertEquals(0, shadowOf(manager).size());
    }

    @Test // Boot sets the components per DeviceState, then the SIM check arms the 5-min TSS alarm
    public void bootSetsComponentsAndChecksSimState() {
        device("TMB", "lock");
        // Captured before the broadcast, so the 5000 ms delta below covers the time spent until
        // the alarm is armed.
        long now = System.currentTimeMillis();
        receive("android.intent.action.BOOT_COMPLETED");
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, enabled(AppComponents.MAIN_ACTIVITY));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, enabled(AppComponents.ICON_ACTIVITY));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, enabled(AppComponents.UNLOCK_SERVICE));
        // 300_000 ms is five minutes after now.
        assertEquals(now + 300_000, alarmClock().getTriggerTime(), 5000);
    }

    @Test // A daemon that is not ready re-arms RETRY_SOCKET 20 s ahead, 280 s for a locked VZW device offline
    public void simCheckRetriesWhileDaemonNotReady() {
        // An empty ssu.status is this test's daemon-not-ready case.
        SsuApplication app = device("TMB", "");
        long now = System.currentTimeMillis();
        receive(ACTION + "RETRY_SOCKET");
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // The earliest scheduled alarm must be a wake-up RTC alarm 20_000 ms ahead that fires
        // RETRY_SOCKET again.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(now + 20_000, alarm.getTriggerAtMs(), 5000);
        assertEquals(ACTION + "RETRY_SOCKET", shadowOf(alarm.operation).getSavedIntent().getAction());
        TestDevice.set("ro.boot.carrierid", "VZW", "ro.csc.sales_code", "VZW", "ssu.status", "lock", "gsm.sim.state", "NOT_READY");
        // The registry's DeviceState is given the new carrier by hand to match the changed
        // properties.
        TestDevice.registry().deviceState.carrierName = "VZW";
        // No active network, so the device counts as offline for the retry below.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        receive(ACTION + "RETRY_SOCKET");
        // The offline locked VZW case pushes the retry to 280_000 ms, 280 s ahead.
        assertEquals(now + 280_000, alarms.peekNextScheduledAlarm().getTriggerAtMs(), 5000);
    }

    @Test // Code 0 on a push carrier registers the token and arms the unlock-after-boot callback
    public void simCheckRegistersTokenAndUnlockCallback() {
        device("CCT", "lock");
        TokenRegistry registry = freshTokenRegistry();
        // CCT with status lock takes the code-0 path here and must leave a token both in the
        // registry and in ssu.registered_token.
        receive(ACTION + "RETRY_SOCKET");
        assertNotNull(registry.token);
        assertEquals(registry.token, SystemProperties.get("ssu.registered_token"));
        // List.of compares the whole list, so exactly one callback may be armed.
        assertEquals(List.of(ACTION + "NETWORK_ATTACHED_UNLOCK"), callbacks());
    }

    @Test // Code 0 in a temporary unlock sets the reminder alarm 7 days before its end
    public void simCheckSetsTempUnlockReminder() {
        LocalDate end = LocalDate.now().plusDays(30);
        device("TMB", "temp_unlock", "ssu.finish_date", end.toString());
        receive(ACTION + "RETRY_SOCKET");
        long at = alarmClock().getTriggerTime();
        // The trigger is turned into a local date in the system zone, so only the calendar day is
        // checked: with the end 30 days ahead, the alarm must fall 23 days from today.
        assertEquals(end.minusDays(7), Instant.ofEpochMilli(at).atZone(ZoneId.systemDefault()).toLocalDate());
    }

    @Test // SIM READY cancels the notifications; an empty ss dispatches nothing
    public void simStateChangedCancelsNotifications() throws InterruptedException {
        SsuApplication app = device("TMB", "");
        TestSubscriber<Object> events = events();
        // An empty ss value must post no event.
        receive("android.intent.action.SIM_STATE_CHANGED", "ss", "");
        events.assertNoValues();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        notice(manager);
        receive("android.intent.action.SIM_STATE_CHANGED", "ss", "READY");
        // Cancellation is awaited rather than checked right after receive, as it can finish off
        // the main thread.
        await(() -> shadowOf(manager).size() == 0);
    }

    @Test // Both secret code actions open the keystring screen
    public void secretCodeOpensKeystring() {
        // No properties are given; the secret code must open the screen whatever the device.
        SsuApplication app = TestDevice.start();
        for (String action : new String[] {"android.provider.Telephony.SECRET_CODE", "com.samsung.android.action.SECRET_CODE"}) {
            receive(action);
            // getNextStartedActivity consumes one started intent per call, so each loop pass sees
            // the start caused by its own action.
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(new ComponentName(app, SsuKeystringActivity.class), started.getComponent());
            assertEquals(ACTION + "KEYSTRING", started.getAction());
        }
    }

    @Test // NETWORK_ATTACHED registers the device; without a network the callback is re-armed
    public void networkAttachedRegistersDevice() {
        device("CCT", "lock");
        TokenRegistry registry = freshTokenRegistry();
        receive(ACTION + "NETWORK_ATTACHED");
        assertEquals(registry.token, SystemProperties.get("ssu.registered_token"));
        // An empty list means nothing was left armed while a network was present.
        assertEquals(List.of(), callbacks());
        freshTokenRegistry();
        // Without an active network, the same action must arm a callback that carries
        // NETWORK_ATTACHED itself.
        network().setActiveNetworkInfo(null);
        receive(ACTION + "NETWORK_ATTACHED");
        assertEquals(List.of(ACTION + "NETWORK_ATTACHED"), callbacks());
    }

    @Test // NETWORK_ATTACHED_UNLOCK unlocks through the daemon and posts it; unlocked → only logged
    public void networkAttachedUnlockPostsPermanentUnlock() {
        device("CCT", "lock");
        TestSubscriber<Object> events = events();
        receive(ACTION + "NETWORK_ATTACHED_UNLOCK");
        // The daemon path leaves ssu.status at perm_unlock, which the second receive then finds.
        assertEquals("perm_unlock", SystemProperties.get("ssu.status"));
        assertEquals(LockState.UNLOCKED_PERM, posted(events));
        receive(ACTION + "NETWORK_ATTACHED_UNLOCK");
        events.assertValueCount(1);
    }
}
