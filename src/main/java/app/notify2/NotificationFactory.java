/*
 * Builds the pieces used to show a notice: a PendingIntent that opens the SsuNetworkLock activity
 * with a given action, a notification builder on channel SSU_NOTI, and, through observe, a
 * subscriber that routes Flowable events to a NetworkNoticeAction bound to this factory. The
 * NotificationManager is fetched once in the constructor. CancelNotificationsJob reads it along
 * with modelConfig.
 */
package app.notify2;

import kotlin.jvm.internal.Intrinsics;

import app.notify.NetworkNoticeAction;

import device.DeviceState;

import events.EventHandler;

import subscriber.Subscriber;

import io.reactivex.rxjava3.core.Flowable;

import ssu.properties.SelvaZaResolver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.samsung.ssu.lock.SsuNetworkLock;

public final class NotificationFactory implements EventHandler {

    public final Context context;
    public final NotificationManager notificationManager;
    public final DeviceState modelConfig;
    public final SelvaZaResolver deviceProperty;

    public NotificationFactory(final Context context, final DeviceState modelConfig,
                               final SelvaZaResolver deviceProperty) {
        this.context = context;
        this.modelConfig = modelConfig;
        this.deviceProperty = deviceProperty;
        final Object systemService = context.getSystemService(NotificationManager.class);
        this.notificationManager = (NotificationManager) systemService;
    }

    @Override
    public Subscriber observe(final Flowable eventFlowable) {
        final NetworkNoticeAction action = new NetworkNoticeAction(this, 1);
        final app.notify.EventHandler eventHandler = new app.notify.EventHandler(3, action);
        final Subscriber subscriber = new Subscriber(eventHandler);
        // The subscription starts before observe returns, so events may reach the action before
        // the caller holds the subscriber.
        eventFlowable.subscribe(subscriber);
        return subscriber;
    }

    public PendingIntent createPendingIntent(String action) {
        Intent intentSsuPkg = new Intent(context, SsuNetworkLock.class);
        intentSsuPkg.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intentSsuPkg.setAction(action);
        // Request code 0 with FLAG_UPDATE_CURRENT means calls with the same action reuse one
        // PendingIntent, while different actions give distinct ones; FLAG_IMMUTABLE stops senders
        // from filling in the intent.
        PendingIntent sendIntent = PendingIntent.getActivity(context, 0, intentSsuPkg,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Throws a NullPointerException carrying this text if getActivity returned null.
        Intrinsics.checkNotNullExpressionValue(sendIntent, "getActivity(...)");

        return sendIntent;
    }

    public Notification.Builder createNotificationBuilder() {
        // On Android 8 and later the SSU_NOTI channel must exist for notifications built here to
        // be shown.
        return new Notification.Builder(context, "SSU_NOTI").
                setSmallIcon(2131165208);
    }

}
