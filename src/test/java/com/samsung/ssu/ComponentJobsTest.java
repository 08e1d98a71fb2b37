/*
 * Exercises the app's content providers, bound service, job service and push service from outside,
 * the way a client or the system reaches them, on a device whose properties each test sets through
 * ReceiverJobsTest.device and TestDevice. Three static helpers do the plumbing: one turns a
 * provider's reply into a map keyed by entry key, one sends a single binder call, and one starts
 * the messaging service with a single extra. Tests change properties or registry flags between
 * calls, so the order of steps inside each test matters: each assertion sees the state left by the
 * lines above it.
 */
package com.samsung.ssu;

import static com.samsung.ssu.ReceiverJobsTest.device;
import static com.samsung.ssu.ReceiverJobsTest.posted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobParameters;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.PersistableBundle;
import android.os.RemoteException;
import android.os.SystemProperties;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.samsung.android.settings.external.DynamicMenuData;
import com.samsung.ssu.fcm.SsuFirebaseMessagingService;
import com.samsung.ssu.scheduler.service.DeviceRegistReqService;
import com.samsung.ssu.service.DeviceUnlockService;
import io.reactivex.rxjava3.subscribers.TestSubscriber;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import lock.LockState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLog;

/** The providers and services of the manifest, reached as their clients reach them. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ComponentJobsTest {
    /**
     * Indexes the menu_list parcelables by their key so tests can look entries up by name. A later
     * entry with the same key replaces an earlier one, and a bundle without menu_list makes the
     * loop throw on null.
     */
    static Map<String, DynamicMenuData> menu(Bundle bundle) {
        Map<String, DynamicMenuData> entries = new HashMap<>();
        for (DynamicMenuData data : bundle.<DynamicMenuData>getParcelableArrayList("menu_list")) {
            entries.put(data.key, data);
        }
        return entries;
    }

    /**
     * Performs one raw binder call the way an AIDL proxy does. The interface token goes first so
     * the stub can check it. On return, readException rethrows any exception the service wrote
     * before the single int result is read.
     */
    static int transact(IBinder binder, int code, String token) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(token);
        // Flag 0 makes this an ordinary two-way call, so reply is filled before transact returns.
        binder.transact(code, data, reply, 0);
        reply.readException();
        return reply.readInt();
    }

    /**
     * Runs onCreate and then onStartCommand (flags 0, start id 1) on an intent carrying one string
     * extra. Every call builds a fresh service instance, so nothing held in the service carries
     * over between pushes.
     */
    static void push(String action, String key, String value) {
        Robolectric.buildService(SsuFirebaseMessagingService.class, new Intent(action).putExtra(key, value))
                .create().startCommand(0, 1);
    }

    @Test // Status rows 0/1/2/3, an unknown URI throws, the table methods hold nothing
    public void lockStateProviderAnswersStatus() {
        ContentResolver resolver = device("TMB", "lock").getContentResolver();
        Uri uri = Uri.parse("content://com.samsung.ssu.provider/status");
        // Each row is carrier, ssu.status and the expected first column. TMB with perm_unlock
        // gives 0, TMB with lock gives 1, VZW with lock gives 2, and both an empty status and the
        // unknown carrier XYZ give 3.
        String[][] cases = {{"TMB", "perm_unlock", "0"}, {"TMB", "lock", "1"}, {"VZW", "lock", "2"},
            {"TMB", "", "3"}, {"XYZ", "lock", "3"}};
        for (String[] c : cases) {
            // Properties change in place without restarting the app, so the provider has to read
            // them on each query for the rows to differ.
            TestDevice.set("ro.boot.carrierid", c[0], "ro.csc.sales_code", c[0], "ssu.status", c[1]);
            try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
                assertTrue(cursor.moveToFirst());
                // The message joins carrier and status, for example TMBlock, so a failure names
                // its row.
                assertEquals(c[0] + c[1], c[2], cursor.getString(0));
                assertEquals(1, cursor.getCount());
            }
        }
        // Any path below status, here status/x, is rejected.
        assertThrows(IllegalArgumentException.class,
                () -> resolver.query(Uri.withAppendedPath(uri, "x"), null, null, null, null));
        assertNull(resolver.insert(uri, new ContentValues()));
        assertNull(resolver.getType(uri));
        // Summing the two counts checks update and delete in one assertion.
        assertEquals(0, resolver.update(uri, new ContentValues(), null, null) + resolver.delete(uri, null, null));
    }

    @Test // Menu entries on create and per query; Settings entry; all hidden; null method
    public void menuProviderPublishesEntries() {
        SsuApplication app = device("CCT", "lock");
        Uri uri = Uri.parse("content://com.samsung.ssu.dynamicmenu");
        // The call goes through the resolver with method get_menu_list and null arg and extras,
        // the same path other apps use.
        Map<String, DynamicMenuData> entries = menu(app.getContentResolver().call(uri, "get_menu_list", null, null));
        assertFalse(entries.get("samsung_sim_unlock").visible);
        assertEquals(app.getString(R.string.ssu_status_locked), entries.get("samsung_sim_unlock_no_ux").summary);
        // Only the status changes here, and the next call must show the unlocked summary, so the
        // summary is built per call.
        TestDevice.set("ssu.status", "perm_unlock");
        entries = menu(app.getContentResolver().call(uri, "get_menu_list", null, null));
        assertEquals(app.getString(R.string.ssu_status_unlocked), entries.get("samsung_sim_unlock_no_ux").summary);
        // The flags are flipped on the registry's shared DeviceState. A provider set up after the
        // change then shows the Settings entry and hides the no-UX one.
        TestDevice.registry().deviceState.noUxUnlockSupported = false;
        TestDevice.registry().deviceState.settingsMenuSupported = true;
        // setupContentProvider creates and attaches a new provider directly, bypassing the
        // resolver.
        SsuDynamicMenuProvider provider = Robolectric.setupContentProvider(SsuDynamicMenuProvider.class);
        entries = menu(provider.call("get_menu_list", null, null));
        assertTrue(entries.get("samsung_sim_unlock").visible);
        assertFalse(entries.get("samsung_sim_unlock_no_ux").visible);
        // A null method must still return a Bundle, an empty one, because isEmpty is called on the
        // result.
        assertTrue(provider.call(null, null, null).isEmpty());
        TestDevice.registry().deviceState.settingsMenuSupported = false;
        // With both flags off, no entry of any key may be visible.
        entries = menu(Robolectric.setupContentProvider(SsuDynamicMenuProvider.class).call("get_menu_list", null, null));
        assertTrue(entries.values().stream().noneMatch(data -> data.visible));
    }

    @Test // Binder codes 1/2/3 and the descriptor; a wrong interface token is refused
    public void unlockServiceBinderAnswers() throws RemoteException {
        device("ATT", "lock");
        // onBind is called directly on a created service to get the stub, without going through
        // bindService.
        IBinder binder = Robolectric.buildService(DeviceUnlockService.class).create().get().onBind(new Intent());
        String descriptor = "com.samsung.ssu.service.IDeviceUnlockService";
        // Codes and answers pair by index: code 1 gives 1, code 2 gives 0, code 3 gives 1, then
        // code 2 gives 1 and code 3 gives 255. The same code answers differently on a repeat with
        // no property change between, so earlier calls change what later ones return.
        int[] codes = {1, 2, 3, 2, 3};
        int[] expected = {1, 0, 1, 1, 255};
        for (int i = 0; i < codes.length; i++) {
            assertEquals(expected[i], transact(binder, codes[i], descriptor));
        }
        // temp_unlock makes code 2 answer 2, and an empty status makes code 3 answer 5.
        TestDevice.set("ssu.status", "temp_unlock");
        assertEquals(2, transact(binder, 2, descriptor));
        TestDevice.set("ssu.status", "");
        assertEquals(5, transact(binder, 3, descriptor));
        // The reserved interface transaction replies with only the descriptor string and no
        // exception header, so the reply is read directly.
        Parcel reply = Parcel.obtain();
        binder.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0);
        assertEquals(descriptor, reply.readString());
        assertThrows(SecurityException.class, () -> transact(binder, 1, "other"));
    }

    @Test // A job with an action registers the device and finishes; none without one
    public void registrationJobRegistersDevice() throws InterruptedException {
        device("CCT", "lock");
        // Clears the shared token registry so the job has to obtain and register a token itself;
        // otherwise a token left from earlier could satisfy the final check.
        ReceiverJobsTest.freshTokenRegistry();
        DeviceRegistReqService service = Robolectric.buildService(DeviceRegistReqService.class).create().get();
        PersistableBundle extras = new PersistableBundle();
        // Only job id 1 and the extras carry meaning; the other arguments are null, 0 or false.
        // Returning false with no action extra tells the scheduler there is no ongoing work.
        assertFalse(service.onStartJob(new JobParameters(null, null, 1, extras, null, null, 0, false, false, false, null, null, null)));
        extras.putString("action", "com.samsung.ssu.action.NETWORK_ATTACHED");
        // Returning true means the work continues after onStartJob returns, so completion is
        // awaited through the shadow's finished flag.
        assertTrue(service.onStartJob(new JobParameters(null, null, 1, extras, null, null, 0, false, false, false, null, null, null)));
        ReceiverJobsTest.await(() -> shadowOf(service).getIsJobFinished());
        assertFalse(SystemProperties.get("ssu.registered_token").isEmpty());
    }

    @Test // A new token is registered; an unlock message is applied and posted; others are dropped
    public void pushServiceHandlesTokenAndMessages() {
        device("CCT", "lock");
        // Subscribe before pushing so the event posted by the unlock message is captured.
        TestSubscriber<Object> events = ReceiverJobsTest.events();
        push(FirebaseMessagingService.ACTION_NEW_TOKEN, "token", "t17");
        assertEquals("t17", SystemProperties.get("ssu.registered_token"));
        // A messaging event whose only extra is not named message must end in the log line checked
        // below.
        push(FirebaseMessagingService.ACTION_MESSAGING_EVENT, "other", "x");
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("Empty data")));
        // The test expects this three-byte payload to lead to a permanent unlock.
        String unlock = Base64.getEncoder().encodeToString(new byte[] {0, 16, 'j'});
        push(FirebaseMessagingService.ACTION_MESSAGING_EVENT, "message", unlock);
        assertEquals(LockState.UNLOCKED_PERM, posted(events));
        // The same payload again, a string that is not base64, and a one-byte payload must post
        // nothing, so the count stays at the one event from above.
        push(FirebaseMessagingService.ACTION_MESSAGING_EVENT, "message", unlock);
        push(FirebaseMessagingService.ACTION_MESSAGING_EVENT, "message", "not base64!");
        push(FirebaseMessagingService.ACTION_MESSAGING_EVENT, "message", Base64.getEncoder().encodeToString(new byte[] {0}));
        events.assertValueCount(1);
        // With networkPush off, a two-byte message and the new token t2 must leave both the status
        // and the registered token as they were.
        TestDevice.registry().deviceState.networkPush = false;
        push(FirebaseMessagingService.ACTION_MESSAGING_EVENT, "message", Base64.getEncoder().encodeToString(new byte[] {0, 0}));
        push(FirebaseMessagingService.ACTION_NEW_TOKEN, "token", "t2");
        assertEquals("perm_unlock", SystemProperties.get("ssu.status"));
        assertEquals("t17", SystemProperties.get("ssu.registered_token"));
    }

    @Test // SsuResult and its SsuTime cross a Parcel with the written fields
    public void resultCrossesParcel() {
        SsuResult result = new SsuResult();
        result.SetReturnCode(64);
        result.SetLockStatus((byte) 1);
        result.SetCustomData(new int[] {1, 2});
        // Year 2030, month 12, day 31, then 36 and 1, which the copy reads back as timeZone and
        // daylightAdjust.
        result.SetFinishTime((short) 2030, (byte) 12, (byte) 31, (byte) 36, (byte) 1);
        result.SetBeginTime((short) 2029, (byte) 1, (byte) 2, (byte) 0, (byte) 0);
        result.SetMajorVer((short) 3);
        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        // Rewinds the parcel so createFromParcel starts at the first written value instead of at
        // the end.
        parcel.setDataPosition(0);
        SsuResult copy = SsuResult.CREATOR.createFromParcel(parcel);
        assertEquals(64, copy.GetReturnCode());
        assertEquals(1, copy.GetLockStatus());
        assertArrayEquals(result.GetCustomData(), copy.GetCustomData());
        SsuTime time = copy.finishTime;
        assertArrayEquals(new int[] {2030, 12, 31, 36, 1}, new int[] {time.year, time.month, time.day, time.timeZone, time.daylightAdjust});
        // The begin date comes back as 2029-1-2 and the major version as 3. GetMinirVer must read
        // 1 although no setter for it is called here.
        assertArrayEquals(new int[] {2029, 1, 2, 3, 1}, new int[] {copy.GetBeginYear(), copy.GetBeginMonth(),
            copy.GetBeginDay(), copy.GetMajorVer(), copy.GetMinirVer()});
    }
}
