/*
 * Receives push registration tokens and data messages, and acts on them only while
 * networkPushConfig.networkPush is true. A new token is registered through LogEventDroppedBuilder.
 * For a data message, the "message" entry is Base64-decoded so that its second byte, a lock-state
 * code, can be compared with the device's lock status from caller.GetSimState. The undecoded entry
 * is then passed to caller.InternalMsgHandler. When the handler returns 0, the lock status is read
 * again and posted on messageDispatcher as a StateEvent. Decoding and call failures of the caught
 * kinds are logged and not thrown out of the callback.
 */
package com.samsung.ssu.fcm;

import device.DeviceState;

import app.event.StateEvent;

import log.Logger;

import lock.LockState;

import bus.EventBus;

import app.sim.ui.LogEventDroppedBuilder;

import app.util.MessagingCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.samsung.ssu.SsuCaller;
import com.samsung.ssu.SsuException;
import com.samsung.ssu.SsuResult;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;

public class SsuFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * None of the three fields is assigned in this class. Both callbacks read networkPushConfig
     * first, so it must be set before either one runs.
     */
    public DeviceState networkPushConfig;
    public SsuCaller caller;
    public EventBus messageDispatcher;
    
    @Override
    public void onCreate() {
        // Runs before super.onCreate, so the service goes through injectService ahead of the base
        // class's own setup.
        MessagingCompat.injectService(this);
        super.onCreate();
    }

    @Override
    public void onNewToken(String token) {
        Logger.info("onNewToken. networkpush: %s", networkPushConfig.networkPush);
        if (networkPushConfig.networkPush) {
            // A token that arrives while networkPush is false is only logged and is not
            // registered.
            LogEventDroppedBuilder.getInstance(this).register(token, null);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger.info("onMessageReceived. networkpush: %b", networkPushConfig.networkPush);
        if (!networkPushConfig.networkPush) {
            return;
        }

        Logger.info("From: %s", remoteMessage.getFrom());

        // Check if message contains a data payload.
        Map<String, String> dataMap = remoteMessage.getData();
        // An empty data map and a map without a "message" key both end with a warning and no state
        // change.
        if (!dataMap.isEmpty()) {
            if (!dataMap.containsKey("message")) {
                Logger.warn("Empty data");
                return;
            }
            try {
                final String payload = (String) dataMap.get("message");

                // The decoded bytes hold a version at index 0, a lock-state code at index 1 and a
                // UTF-8 body after that. A payload that is not valid Base64 throws
                // IllegalArgumentException. One that decodes to fewer than two bytes, such as an
                // empty string, throws at v[0] or v[1]. Both cases are caught below.
                byte[] v = Base64.getDecoder().decode(payload);
                byte version = v[0];
                byte messageState = v[1];
                byte[] body = Arrays.copyOfRange(v, 2, v.length);
                String jwe = new String(body, StandardCharsets.UTF_8);

                // Ignore the message if both the device and the message report a permanent unlock.
                SsuResult result = caller.GetSimState();
                if (result == null) {
                    throw new SsuException("caller.GetSimState() is null");
                }
                LockState state = LockState.fromCode(result.GetLockStatus());
                if (state == LockState.UNLOCKED_PERM && LockState.fromCode(messageState) == LockState.UNLOCKED_PERM) {
                    Logger.info("Device is already UNLOCKED. Discard FCM message.");
                    return;
                }

                // The handler receives the original Base64 string, not the decoded bytes, and a
                // return of 0 counts as success.
                byte ret = caller.InternalMsgHandler(payload);

                if (ret == 0) {
                    // The status is read a second time because the handler may have changed it. An
                    // UNKNOWN result is not posted.
                    result = caller.GetSimState();
                    if (result == null) {
                        throw new SsuException("caller.GetSimState() is null");
                    }
                    state = LockState.fromCode(result.GetLockStatus());

                    if (state != LockState.UNKNOWN) {
                        messageDispatcher.post(new StateEvent(state));
                    }
                } else {
                    Logger.warn("Handle FCM message is %d", ret);
                }
            } catch (SsuException | NullPointerException | IllegalArgumentException | IndexOutOfBoundsException e) {
                // Only the four listed exception types are caught here. Any other exception
                // escapes onMessageReceived.
                Logger.error(e, "Exception caught");
            }
        } else {
            Logger.warn("Empty data");
        }
    }
}
