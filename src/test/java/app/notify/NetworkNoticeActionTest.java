package app.notify;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import app.event.PopupEvent;
import app.event.StateEvent;
import com.samsung.ssu.TestDevice;
import G1.InjectionRegistry;
import lock.LockState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NetworkNoticeActionTest {
    private InjectionRegistry app;
    private NotificationManager manager;
    private ShadowNotificationManager notices;

    private void start(String carrier) {
        TestDevice.start("ro.boot.carrierid", carrier, "ssu.support", "1", "ssu.status", "lock");
        app = TestDevice.registry();
        manager = app.application.getSystemService(NotificationManager.class);
        notices = shadowOf(manager);
    }

    private Intent post(Object event) {
        app.bus.post(event);
        Notification notice = notices.getNotification(0);
        return notice == null ? null : shadowOf(notice.contentIntent).getSavedIntent();
    }

    // PopupEvent: ongoing MainActivity notice for carriers 1-3, NETWORK_LOCKED notice for 5/8/12/14, none else.
    @Test
    public void popupEventPostsLockNoticePerCarrierGroup() {
        start("TMB");
        assertEquals("com.samsung.ssu.unlock.MainActivity", post(PopupEvent.INSTANCE).getComponent().getClassName());
        assertTrue((notices.getNotification(0).flags & Notification.FLAG_ONGOING_EVENT) != 0);
        app.deviceState.carrierName = "CCT";
        assertEquals("com.samsung.ssu.action.NETWORK_LOCKED", post(PopupEvent.INSTANCE).getAction());
        manager.cancelAll();
        app.deviceState.carrierName = "VZW";
        assertNull(post(PopupEvent.INSTANCE));
        app.deviceState.carrierName = "CCT";
        TestDevice.set("ssu.support", "0");
        assertNull(post(PopupEvent.INSTANCE));
    }

    // StateEvent: carriers 1-3 cancel on an unlock; 5/8/12 post the unlock notice, cancel on LOCKED.
    @Test
    public void stateEventPostsUnlockNoticeOrCancels() {
        start("TMB");
        post(PopupEvent.INSTANCE);
        assertNotNull(post(new StateEvent(LockState.LOCKED)));
        assertNull(post(new StateEvent(LockState.UNLOCKED_TEMP)));
        app.deviceState.carrierName = "XMT";
        assertEquals("com.samsung.ssu.action.NETWORK_UNLOCKED", post(new StateEvent(LockState.UNLOCKED_PERM)).getAction());
        assertNotNull(post(new StateEvent(LockState.UNLOCKED_TEMP)));
        assertNull(post(new StateEvent(LockState.LOCKED)));
    }

    // ComponentEventSource hides the launcher icon on StateEvent(UNLOCKED_PERM) only when hideIcon.
    @Test
    public void permUnlockHidesIconWhenHideIcon() {
        start("TMB");
        app.deviceState.hideIcon = false;
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, iconAfter(LockState.UNLOCKED_PERM));
        app.deviceState.hideIcon = true;
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, iconAfter(LockState.UNLOCKED_TEMP));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, iconAfter(LockState.UNLOCKED_PERM));
    }

    private int iconAfter(LockState state) {
        app.bus.post(new StateEvent(state));
        shadowOf(Looper.getMainLooper()).idle();
        return app.application.getPackageManager().getComponentEnabledSetting(
                new ComponentName(app.application, "com.samsung.ssu.unlock.MainActivityIcon"));
    }
}
