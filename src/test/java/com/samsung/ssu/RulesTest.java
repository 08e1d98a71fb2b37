/*
 * Checks the rules the receiver jobs rest on by calling them directly rather than through intents.
 * This covers how SsuPropertyReader resolves carrier, BYOD, single-SKU, SIM, tablet and lock
 * state, how DeviceState takes a carrier's flags and decides support, how the TokenRegistry
 * singleton guards registration, and the dates AlarmUtils gives for a temporary unlock. Most tests
 * keep one reader or state from TestDevice.registry() and change properties between assertions, so
 * each answer must come from the current properties and the order of steps matters.
 */
package com.samsung.ssu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;

import I1.TokenRegistry;
import app.emoji.init.AlarmUtils;
import app.sim.ui.LogEventDroppedBuilder;
import app.sim.ui.TokenState;
import com.samsung.ssu.lock.SsuNetworkLock;
import device.DeviceState;
import java.time.LocalDate;
import java.util.Calendar;
import lock.LockState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import ssu.properties.SsuPropertyReader;

/** The rules the jobs rest on: device properties, carrier settings, token registry, alarms. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RulesTest {
    @Test // JOBS 29: carrier id from the boot id, XMT sales code, BYOD (also XAU) and single SKU
    public void carrierIdFollowsByodAndSingleSku() {
        // Boot id CCT with sales code XMT and status lock: not BYOD, and the carrier id is the
        // sales code XMT.
        TestDevice.start("ssu.support", "1", "ssu.status", "lock", "ro.boot.carrierid", "CCT", "ro.csc.sales_code", "XMT");
        SsuPropertyReader reader = TestDevice.registry().resolver;
        assertFalse(reader.isByodMode());
        assertEquals("XMT", reader.resolveCarrierId());
        // Boot id ATT, sales code TMB and a permanent unlock count as BYOD, and the id again
        // follows the sales code.
        TestDevice.set("ssu.status", "perm_unlock", "ro.boot.carrierid", "ATT", "ro.csc.sales_code", "TMB");
        assertTrue(reader.isByodMode());
        assertEquals("TMB", reader.resolveCarrierId());
        // Boot id XAU with activated id TMK and sales code XAA resolves to the sales code XAA.
        TestDevice.set("ssu.status", "lock", "ro.boot.carrierid", "XAU", "ro.boot.activatedid", "TMK", "ro.csc.sales_code", "XAA");
        assertEquals("XAA", reader.resolveCarrierId());
        // Activated id VZW with the single-SKU flag TRUE turns BYOD off and resolves to the
        // activated id VZW.
        TestDevice.set("ro.boot.activatedid", "VZW", "mdc.singlesku.activated", "TRUE");
        assertFalse(reader.isByodMode());
        assertTrue(reader.isSingleSkuActivated());
        assertEquals("VZW", reader.resolveCarrierId());
        // ssu.support 0 keeps BYOD false even in a permanent unlock.
        TestDevice.set("ssu.support", "0", "ssu.status", "perm_unlock");
        assertFalse(reader.isByodMode());
    }

    @Test // JOBS 29: lock state from ssu.status, SIM network lock, tablet
    public void lockStateSimAndTablet() {
        // Both properties are comma-separated lists: ABSENT,NETWORK_LOCKED holds no READY slot,
        // and tablet,nosdcard names a tablet.
        TestDevice.start("gsm.sim.state", "ABSENT,NETWORK_LOCKED", "ro.build.characteristics", "tablet,nosdcard");
        SsuPropertyReader reader = TestDevice.registry().resolver;
        assertFalse(reader.isSimLoaded());
        assertTrue(reader.isTablet());
        // locked is not one of the known statuses, so it maps to UNKNOWN; only the exact strings
        // lock, temp_unlock and perm_unlock map to a state.
        String[] statuses = {"lock", "temp_unlock", "perm_unlock", "locked"};
        LockState[] states = {LockState.LOCKED, LockState.UNLOCKED_TEMP, LockState.UNLOCKED_PERM, LockState.UNKNOWN};
        for (int i = 0; i < statuses.length; i++) {
            TestDevice.set("ssu.status", statuses[i]);
            assertEquals(states[i], reader.getLockState());
        }
        // A list holding READY counts as loaded, and phone alone is not a tablet.
        TestDevice.set("gsm.sim.state", "READY,ABSENT", "ro.build.characteristics", "phone");
        assertTrue(reader.isSimLoaded());
        assertFalse(reader.isTablet());
    }

    @Test // DeviceState: the carrier's flags from the settings file; supported only with ssu.support and a known carrier
    public void deviceStateReadsSettingsFile() {
        TestDevice.start("ssu.support", "1", "ssu.status", "lock", "ro.boot.carrierid", "ATT", "ro.csc.sales_code", "ATT");
        DeviceState state = TestDevice.registry().deviceState;
        // For ATT the list of flags that are on holds only unlockServiceEnabled.
        assertTrue(state.toString(), state.toString().endsWith("on=[unlockServiceEnabled])"));
        assertTrue(state.isSupported());
        // isSupported re-reads ssu.support on the same instance, so turning it to 0 changes the
        // answer without rebuilding.
        TestDevice.set("ssu.support", "0");
        assertFalse(state.isSupported());
        TestDevice.set("ssu.support", "1", "ro.boot.carrierid", "XYZ", "ro.csc.sales_code", "XYZ");
        // DeviceState.from builds a new state from the reader; the unknown carrier XYZ gets no
        // flags and is unsupported even with ssu.support 1.
        DeviceState unknown = DeviceState.from(TestDevice.registry().resolver);
        assertTrue(unknown.toString().endsWith("on=[])"));
        assertFalse(unknown.isSupported());
    }

    @Test // Token registry: one instance; no second fetch while one runs; null token refused; a pushed token registers at once
    public void tokenRegistryRules() {
        SsuApplication app = TestDevice.start("ssu.status", "lock");
        TokenRegistry registry = ReceiverJobsTest.freshTokenRegistry();
        // LogEventDroppedBuilder.getInstance must return this very registry.
        assertSame(registry, LogEventDroppedBuilder.getInstance(app));
        registry.connectivityManager = app.getSystemService(ConnectivityManager.class);
        PendingIntent callback = PendingIntent.getBroadcast(app, 0, new Intent("x"), PendingIntent.FLAG_IMMUTABLE);
        // With state already GENERATING, register must not start a second fetch, so the token
        // stays null.
        registry.state.set(TokenState.GENERATING);
        registry.register(callback);
        assertNull(registry.token);
        assertThrows(NullPointerException.class, () -> registry.registerToken(null, callback));
        // A pushed token with no callback must move state straight to REGISTERED and be written to
        // ssu.registered_token.
        registry.register("pushed", null);
        assertEquals(TokenState.REGISTERED, registry.state.get());
        assertEquals("pushed", android.os.SystemProperties.get("ssu.registered_token"));
    }

    @Test // AlarmUtils: days left and end date of a temporary unlock; none once it has ended; the expiry alarm clock
    public void alarmUtilsFollowTemporaryUnlock() {
        LocalDate end = LocalDate.now().plusDays(5);
        SsuApplication app = TestDevice.start("ssu.status", "temp_unlock", "ssu.finish_date", end.toString());
        assertEquals(5, AlarmUtils.getRemainingDays());
        Calendar date = AlarmUtils.getUnlockEndDate();
        // Calendar.MONTH counts from 0, so 1 is added before comparing with the LocalDate.
        assertEquals(end, LocalDate.of(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH)));
        // The trigger time given must come back unchanged from the next alarm clock.
        AlarmUtils.setAlarm(app, 1234L);
        AlarmManager.AlarmClockInfo alarm = app.getSystemService(AlarmManager.class).getNextAlarmClock();
        assertEquals(1234L, alarm.getTriggerTime());
        Intent intent = shadowOf(alarm.getShowIntent()).getSavedIntent();
        assertEquals(new ComponentName(app, SsuNetworkLock.class), intent.getComponent());
        assertEquals("com.samsung.ssu.action.NETWORK_LOCK_EXPIRED", intent.getAction());
        // A finish date of yesterday means the unlock has ended: zero days left and no end date,
        // and by the time these calls return ssu.status reads lock.
        TestDevice.set("ssu.finish_date", LocalDate.now().minusDays(1).toString());
        assertEquals(0, AlarmUtils.getRemainingDays());
        assertNull(AlarmUtils.getUnlockEndDate());
        assertEquals("lock", android.os.SystemProperties.get("ssu.status"));
    }
}
