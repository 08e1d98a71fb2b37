package app.notify;

import app.coroutine.Launcher;

import device.Carrier;
import device.DeviceState;

import app.event.BootCompletedEvent;
import app.event.Event;
import H1.EventHandler;
import app.event.MessageEvent;
import app.event.PopupEvent;
import app.event.StateEvent;

import lock.LockState;

import log.Logger;

import app.notify2.NotificationFactory;
import app.notify2.CancelNotificationsJob;

import app.ipc.proxy.PackageToggler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ssu.properties.SelvaZaResolver;
import ssu.properties.SsuPropertyReader;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.samsung.ssu.lock.SsuNetworkLock;
import com.samsung.ssu.unlock.MainActivity;

/**
 * Event callback shared by two handlers. mode decides which type eventHandler is cast to, so mode
 * 0 must be paired with a ComponentEventSource and any other mode with a NotificationFactory,
 * otherwise invoke throws ClassCastException.
 */
public final class NetworkNoticeAction extends Lambda implements Function1 {
    public final int mode;
    public final EventHandler eventHandler;

    public NetworkNoticeAction(EventHandler eventHandler, int mode) {
        // Arity 1 matches the single event argument that invoke receives.
        super(1);
        this.mode = mode;
        this.eventHandler = eventHandler;
    }

    @Override
    public final Object invoke(Object obj) {
        EventHandler eventHandler = this.eventHandler;
        // mode 0 toggles app components, any other mode posts lock/unlock notifications
        switch (mode) {
            case 0: {
                // Events other than the types checked below cause no side effects and still return
                // Unit.
                Event event = (Event) obj;
                boolean z = event instanceof StateEvent;
                ComponentEventSource componentEventSource = (ComponentEventSource) eventHandler;
                if (z) {
                    LockState lockState = ((StateEvent) event).state;
                    // Only the lock state mapped to case 1 acts here; every other state leaves the
                    // components as they are.
                    switch (LockStateMappings.$SwitchMap$app$lock$LockState[lockState.ordinal()]) {
                        case 1: {
                            AppComponents componentController = componentEventSource.componentController;
                            DeviceState modelConfig = componentController.modelConfig;
                            boolean supported = modelConfig.isSupported();
                            // The non-short-circuit & means isSupported() always runs. This branch
                            // only ever hides the icon and never re-enables it.
                            if (modelConfig.hideIcon & supported) {
                                Logger.info("hide icon");
                                PackageToggler.setComponentEnabled(componentController.context, AppComponents.ICON_ACTIVITY, false);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                } else if (event instanceof BootCompletedEvent) {
                    AppComponents componentController = componentEventSource.componentController;
                    DeviceState deviceState = componentController.modelConfig;
                    // On boot each component is set explicitly in both directions: enabled only
                    // when the device is supported and its own flag is on, disabled otherwise.
                    // This overwrites any component state left from before.
                    boolean mainActivity = deviceState.isSupported() & deviceState.mainActivityEnabled;
                    Context context = componentController.context;
                    PackageToggler.setComponentEnabled(context, AppComponents.MAIN_ACTIVITY, mainActivity);
                    boolean iconActivity = deviceState.isSupported() & deviceState.iconActivityEnabled;
                    PackageToggler.setComponentEnabled(context, AppComponents.ICON_ACTIVITY, iconActivity);
                    boolean supported = deviceState.isSupported();
                    boolean unlockService = deviceState.unlockServiceEnabled & supported;
                    PackageToggler.setComponentEnabled(context, AppComponents.UNLOCK_SERVICE, unlockService);
                }
                return Unit.INSTANCE;
            }
            default: {
                Event event2 = (Event) obj;
                boolean z = event2 instanceof StateEvent;
                NotificationFactory notificationFactory = (NotificationFactory) eventHandler;
                if (z) {
                    LockState lockState2 = ((StateEvent) event2).state;
                    // The checks below compare Carrier ordinals, so reordering the enum constants
                    // changes which carriers get which behaviour. Ordinals 1–3 and 5, 8, 12 are
                    // handled; every other carrier only logs.
                    int carrierOrdinal = notificationFactory.modelConfig.getCarrier().ordinal();
                    NotificationManager notificationManager = notificationFactory.notificationManager;
                    if (carrierOrdinal != 1 && carrierOrdinal != 2 && carrierOrdinal != 3) {
                        if (carrierOrdinal != 5 && carrierOrdinal != 8 && carrierOrdinal != 12) {
                            Logger.info("unlock popup is not defined carrier");
                        } else {
                            int stateOrdinal = lockState2.ordinal();
                            // For carrier ordinals 5, 8 and 12, state ordinal 2 posts the unlock
                            // notice and ordinal 3 clears notifications. Other states only log.
                            if (stateOrdinal != 2) {
                                if (stateOrdinal != 3) {
                                    Logger.info("Lock and unlock popup are supported");
                                } else {
                                    notificationManager.cancelAll();
                                }
                            } else {
                                // The channel must exist before notify() on Android 8+. Calling
                                // this again with the same id does not change the importance of an
                                // existing channel.
                                notificationManager.createNotificationChannel(new NotificationChannel("SSU_NOTI", "SSU_NOTI_CHANNEL", 2));
                                // Only the title differs between tablet and phone; the body text
                                // is the same.
                                int titleId = ((SsuPropertyReader) notificationFactory.deviceProperty).isTablet() ? 2131689673 : 2131689672;
                                Context context = notificationFactory.context;
                                CharSequence text = context.getText(titleId);
                                CharSequence text2 = context.getText(2131689671);
                                Notification notification = notificationFactory.createNotificationBuilder().setContentTitle(text).setContentText(text2)
                                        .setStyle(new Notification.BigTextStyle().bigText(text2))
                                        .setContentIntent(notificationFactory.createPendingIntent("com.samsung.ssu.action.NETWORK_UNLOCKED"))
                                        .setAutoCancel(true).build();
                                // In this branch dismissDialog() runs only while
                                // expiredDialogShown is false.
                                if (!SsuNetworkLock.expiredDialogShown) {
                                    SsuNetworkLock.dismissDialog();
                                }
                                // Notification id 0 is shared with the lock notices, so this
                                // replaces any lock notice instead of adding a second one.
                                notificationManager.notify(0, notification);
                            }
                        }
                    } else {
                        // Carrier ordinals 1–3 never get an unlock notice. State ordinals 1 and 2
                        // cancel every notification this app has posted, which includes the
                        // ongoing lock notice.
                        int stateOrdinal = lockState2.ordinal();
                        if (stateOrdinal != 1 && stateOrdinal != 2) {
                            Logger.info("Unlock popup is supported");
                        } else {
                            notificationManager.cancelAll();
                        }
                    }
                }
                else if (event2 instanceof MessageEvent) {
                    final String message = ((MessageEvent) event2).message;
                    // Message handling runs in a launched coroutine, and this callback returns
                    // without waiting for it.
                    Launcher.launch(new CancelNotificationsJob(notificationFactory, message, null));
                }
                else if (event2 instanceof PopupEvent) {
                    final DeviceState deviceState4 = notificationFactory.modelConfig;
                    // Unsupported devices get no channel and no notification.
                    if (!deviceState4.isSupported()) {
                        Logger.warn("Not supported device");
                    }
                    else {
                        NotificationChannel channel = new NotificationChannel("SSU_NOTI", "SSU_NOTI_CHANNEL", 2);
                        NotificationManager notificationManager = notificationFactory.notificationManager;
                        notificationManager.createNotificationChannel(channel);
                        int carrierOrdinal = deviceState4.getCarrier().ordinal();
                        SelvaZaResolver deviceProperty = notificationFactory.deviceProperty;
                        Context context = notificationFactory.context;
                        if (carrierOrdinal != 1 && carrierOrdinal != 2 && carrierOrdinal != 3) {
                            // Carrier ordinal 14 is included here but not in the StateEvent
                            // branch.
                            if (carrierOrdinal != 5 && carrierOrdinal != 8 && carrierOrdinal != 12 && carrierOrdinal != 14) {
                                Logger.info("not show locked popup");
                            } else {
                                Carrier carrier = deviceState4.getCarrier();
                                PendingIntent pendingIntent = notificationFactory.createPendingIntent("com.samsung.ssu.action.NETWORK_LOCKED");
                                CharSequence text = context.getText(2131689553);
                                int lockedCarrier = carrier.ordinal();
                                CharSequence text2;
                                lockText: {
                                    // Ordinals 5, 12 and 14 use the shared tablet/phone text
                                    // below. Ordinal 8 has its own body text and only swaps the
                                    // title on tablets.
                                    if (lockedCarrier != 5) {
                                        if (lockedCarrier == 8) {
                                            if (((SsuPropertyReader) deviceProperty).isTablet()) {
                                                text = context.getText(2131689670);
                                            }
                                            text2 = context.getText(2131689544);
                                            break lockText;
                                        }
                                        if (lockedCarrier != 12 && lockedCarrier != 14) {
                                            Logger.info("Not defined carrier to show CCT-style lock popup");
                                            text2 = "NOT defined carrier";
                                            break lockText;
                                        }
                                    }
                                    if (((SsuPropertyReader) deviceProperty).isTablet()) {
                                        text = context.getText(2131689670);
                                        text2 = context.getText(2131689546);
                                    } else {
                                        text2 = context.getText(2131689545);
                                    }
                                }
                                Notification notification = notificationFactory.createNotificationBuilder().setContentTitle(text).setContentText(text2)
                                        .setAutoCancel(true)
                                        .setStyle(new Notification.BigTextStyle().bigText(text2))
                                        .setContentIntent(pendingIntent).build();
                                // In this branch dismissDialog() runs only while
                                // expiredDialogShown is true.
                                if (SsuNetworkLock.expiredDialogShown) {
                                    SsuNetworkLock.dismissDialog();
                                }
                                notificationManager.notify(0, notification);
                            }
                        } else {
                            // Carrier ordinals 1–3 open MainActivity directly instead of going
                            // through createPendingIntent.
                            Intent intent = new Intent(context, MainActivity.class);
                            intent.setFlags(603979776);
                            final PendingIntent activity = PendingIntent.getActivity(context, 0, intent, 201326592);
                            final CharSequence text = context.getText(2131689616);
                            final CharSequence text2 = context.getText(((SsuPropertyReader) deviceProperty).isTablet() ? 2131689614 : 2131689612);
                            Notification notification = notificationFactory.createNotificationBuilder().setContentTitle(text).setContentText(text2)
                                    .setAutoCancel(false).setStyle(new Notification.BigTextStyle().bigText(text2))
                                    .setOngoing(true).setContentIntent(activity).build();
                            if (SsuNetworkLock.expiredDialogShown) {
                                SsuNetworkLock.dismissDialog();
                            }
                            // Id 0 again, so this replaces any earlier lock or unlock notice.
                            notificationManager.notify(0, notification);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
