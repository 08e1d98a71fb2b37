/*
 * Broadcast receiver that reacts to boot, SIM-state, secret-code, retry and network-attached
 * broadcasts and drives SIM unlock setup. After injection, onReceive routes each action: most
 * actions are handled and return, while boot and retry actions fall through to a native SIM-state
 * check. A failed check sets an alarm that sends RETRY_SOCKET back here, so the check repeats. A
 * successful check triggers token handling, temporary-unlock alarms and network callbacks, whose
 * PendingIntents also target this receiver with their own actions.
 */
package com.samsung.ssu;

import device.Carrier;
import device.DeviceState;

import app.event.BootCompletedEvent;
import app.event.MessageEvent;
import app.event.StateEvent;

import I1.TokenRegistry;

import app.emoji.init.AlarmUtils;

import K2.EventDispatcher;

import timber.log.Timber;

import ssu.properties.SelvaZaResolver;
import ssu.properties.SsuProperty;
import ssu.properties.SsuPropertyReader;

import app.di.AndroidInjection;
import app.di.HasAndroidInjector;

import lock.LockState;
import ssu.SimInterface;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.text.TextUtils;

import com.samsung.ssu.lock.SsuKeystringActivity;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class SsuEventReceiver extends BroadcastReceiver {
    public SsuCaller caller;
    public SelvaZaResolver statusStore;
    public DeviceState featureConfig;
    public EventDispatcher eventBus;

    /**
     * Registers a network callback that fires a broadcast to this receiver carrying the given
     * action, so a later matching network brings control back to onReceive. Request code 0 is
     * shared, but each action gives a distinct PendingIntent. A null ConnectivityManager only logs
     * a warning.
     */
    public static void registerCallback(Context context, String action) {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(ConnectivityManager.class);
        if(connectivityManager != null) {
            NetworkRequest request = (new NetworkRequest.Builder()).addCapability(12).build();
            Intent intent = new Intent(context, SsuEventReceiver.class);
            intent.setAction(action);
            connectivityManager.registerNetworkCallback(request, PendingIntent.getBroadcast(context, 0, intent, 201326592));
            Timber.d("Callback registered :%s", action);
        } else {
            Timber.w("Conn manager is null");
        }

    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Runs outside the try block, so a context whose application cannot inject throws out of
        // onReceive instead of being logged.
        injectDependencies(context, intent);

        try {
            String action = intent.getAction();
            // A null or empty action stops here before any injected field is used.
            if(TextUtils.isEmpty(action)) {
                Timber.d("Empty action");
                return;
            }

            String state;
            Timber.d("onReceive: %s", action);
            switch(action) {
                case "android.intent.action.BOOT_COMPLETED":
                case "android.intent.action.LOCKED_BOOT_COMPLETED":
                    this.eventBus.dispatch(BootCompletedEvent.INSTANCE);
                    break;
                // A retry alarm lands here and falls through to the same check that boot runs.
                case "com.samsung.ssu.action.RETRY_SOCKET":
                    break;
                case "com.samsung.ssu.action.NETWORK_ATTACHED_UNLOCK":
                    // This case returns, like every case below it, so none of them reaches the
                    // SIM-state check.
                    this.sendUnlockMessage();
                    return;
                case "com.samsung.ssu.action.NETWORK_ATTACHED":
                    this.registerNetworkListener(context);
                    return;
                case "android.intent.action.SIM_STATE_CHANGED":
                    // The state string comes from the ss extra; a missing or empty value
                    // dispatches nothing.
                    state = intent.getStringExtra("ss");
                    Timber.d("extra string ss is %s", new Object[]{state});
                    if(!TextUtils.isEmpty(state)) {
                        this.eventBus.dispatch(new MessageEvent(state));
                    }
                    return;
                case "com.samsung.android.action.SECRET_CODE":
                case "android.provider.Telephony.SECRET_CODE":
                    Intent settingsIntent = new Intent();
                    settingsIntent.setComponent(new ComponentName(context, SsuKeystringActivity.class));
                    settingsIntent.setAction("com.samsung.ssu.action.KEYSTRING");
                    settingsIntent.setFlags(0x10000000);
                    context.startActivity(settingsIntent);
                    return;
                default:
                    Timber.d("Wrong action... %s", new Object[]{action});
                    return;
            }

            // Both conditions must hold: the SSU_SUPPORT property must equal "1" and the feature
            // config must report support. Otherwise boot and retry do no further work. A null
            // property throws NullPointerException, which the outer catch logs.
            if(((SsuPropertyReader) this.statusStore).getProperty(SsuProperty.SSU_SUPPORT).equals("1") && this.featureConfig.isSupported()) {
                // Retry delay in seconds. It is 20 by default and 280 for a locked device with
                // carrier id "VZW" and no active network. Example: locked, "VZW" and offline gives
                // an alarm 280 s from now; any other mix gives 20 s.
                int timeout = 20;
                ConnectivityManager status = (ConnectivityManager)context.getSystemService("connectivity");
                // A new caller is created here; the injected caller field is not used for this
                // check.
                SsuCaller ssuCaller = new SsuCaller();
                NetworkInfo activeNetwork = status.getActiveNetworkInfo();
                if(((SsuPropertyReader) this.statusStore).getLockState().equals(LockState.LOCKED) && this.statusStore.resolveCarrierId().equals("VZW") && activeNetwork == null) {
                    Timber.i("Set retry time for VZW", new Object[0]);
                    timeout = 280;
                }

                try {
                    // GetSimState may raise SsuException from native code
                    if (false) {
                        throw (SsuException) null;
                    }
                    SsuResult result = ssuCaller.GetSimState();
                    // A null result ends handling without scheduling a retry.
                    if(result == null) {
                        Timber.w("JNI class construct fail");
                        return;
                    }

                    // Any non-zero code sets a one-shot RETRY_SOCKET broadcast timeout seconds
                    // from now. When it fires, onReceive runs this whole check again, so retries
                    // continue until a zero code or an earlier condition ends handling.
                    if(result.GetReturnCode() != 0) {
                        Object[] args = new Object[]{Integer.valueOf(result.GetReturnCode())};
                        Timber.i("Get state error %d", args);
                        AlarmManager alarmManager = (AlarmManager)context.getSystemService("alarm");
                        Intent retryIntent = new Intent(context, SsuEventReceiver.class);
                        retryIntent.setAction("com.samsung.ssu.action.RETRY_SOCKET");
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, retryIntent, 201326592);
                        alarmManager.set(0, System.currentTimeMillis() + TimeUnit.SECONDS.toMillis((long)timeout), pendingIntent);
                        return;
                    }

                    // The steps below run only after a zero return code, in this order, and each
                    // is gated by its own feature flags.
                    this.handleFcmToken(context);
                    if(this.featureConfig.settingsMenuSupported) {
                        Timber.d("Support Settings menu");
                        this.scheduleTempUnlockAlarm(context);
                    } else {
                        Timber.d("non-supported settings menu");
                    }

                    // Without activation, the temp-unlock check alarm may be set here. With
                    // activation, the unlock-after-boot callback may be registered below.
                    if(this.featureConfig.networkBased && this.featureConfig.tssSupported && !this.statusStore.isSingleSkuActivated()) {
                        Timber.d("Network based TSS and not activated yet");
                        this.scheduleTempUnlockCheck(context);
                    }

                    if(this.statusStore.isSingleSkuActivated() && this.featureConfig.unlockAfterBoot) {
                        Timber.d("Register unlock after boot");
                        registerCallback(context, "com.samsung.ssu.action.NETWORK_ATTACHED_UNLOCK");
                    }
                } catch (SsuException e) {
                    Timber.e(e, "Fail to init with sim state");
                } catch (NullPointerException e) {
                    Timber.e(e, "Fail to init with sim state");
                }
            }
        } catch (Exception e) {
            Timber.e(e, "Exception: ");
        }

    }

    /**
     * Requires the application object to implement HasAndroidInjector; any other application class makes this
     * throw.
     */
    public final void injectDependencies(Context context, Intent intent) {
        if(context == null) {
            throw new NullPointerException("context");
        }
        Application application = (Application)context.getApplicationContext();
        if(!(application instanceof HasAndroidInjector)) {
            throw new RuntimeException(application.getClass().getCanonicalName() + " does not implement " + HasAndroidInjector.class.getCanonicalName());
        } else {
            AndroidInjection.inject(this, (HasAndroidInjector)application);
        }
    }

    /**
     * Runs only for carriers with FCM support. It always registers the network listener, then
     * either logs a short hash prefix of the stored token or, when there is no token, asks for a
     * NETWORK_ATTACHED broadcast once a network appears.
     */
    public final void handleFcmToken(Context context) {
        if(this.featureConfig.fcmSupported) {
            Timber.d("FCM supported carrier");
            this.registerNetworkListener(context);
            String token = (String)TokenRegistry.getInstance(context).token;
            String sha256 = "";
            // Only the first five Base64 characters of the token's SHA-256 digest are logged,
            // never the token itself. If SHA-256 is unavailable the empty string is logged. A
            // 32-byte digest encodes to 44 characters, so the prefix branch is the normal one.
            if(!TextUtils.isEmpty(token)) {
                try {
                    MessageDigest ex = MessageDigest.getInstance("SHA-256");
                    ex.update(token.getBytes(Charset.defaultCharset()));
                    sha256 = Base64.getEncoder().encodeToString(ex.digest());
                } catch (NoSuchAlgorithmException e) {
                    Timber.e(e, "NoSuchAlgorithm");
                }

                Timber.d("Token is exist. (%s)", new Object[]{sha256.length() > 5?sha256.substring(0, 5):sha256});
            } else {
                registerCallback(context, "com.samsung.ssu.action.NETWORK_ATTACHED");
            }

            // A device still marked "lock" with unlock-after-boot also waits for a network before
            // the unlock message is sent.
            if(this.featureConfig.unlockAfterBoot && TextUtils.equals(((SsuPropertyReader) this.statusStore).getProperty(SsuProperty.SSU_STATUS), "lock")) {
                registerCallback(context, "com.samsung.ssu.action.NETWORK_ATTACHED_UNLOCK");
            }
        } else {
            Timber.d("non-supported FCM carrier");
        }

    }

    /**
     * Synchronized on this receiver and on the shared TokenRegistry, so the manager assignment and
     * the registration happen together for other code that locks the registry. The PendingIntent
     * carries the NETWORK_ATTACHED action, and onReceive handles that action by calling this
     * method again.
     */
    public final synchronized void registerNetworkListener(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(ConnectivityManager.class);
        if(connectivityManager != null) {
            TokenRegistry registry = TokenRegistry.getInstance(context);
            Intent intent = new Intent(context, SsuEventReceiver.class);
            intent.setAction("com.samsung.ssu.action.NETWORK_ATTACHED");
            PendingIntent callback = PendingIntent.getBroadcast(context, 0, intent, 201326592);
            synchronized(registry) {
                registry.connectivityManager = connectivityManager;
                registry.register(callback);
            }
        }

    }

    /**
     * Acts only when SSU_STATUS is "temp_unlock", days remain and no alarm clock is pending. With
     * more than 7 days left the alarm is set 7 days before the unlock end date; otherwise it is
     * set 20 seconds from now. Example: 10 days left with the end on day 10 gives an alarm on day
     * 3, while 5 days left gives one in 20 s.
     */
    public final void scheduleTempUnlockAlarm(Context context) {
        if(!TextUtils.equals("temp_unlock", ((SsuPropertyReader) this.statusStore).getProperty(SsuProperty.SSU_STATUS))) {
            Timber.d("Not temp_unlock");
        } else {
            AlarmManager digest = (AlarmManager)context.getSystemService(AlarmManager.class);
            int remainingDays = AlarmUtils.getRemainingDays();
            Timber.d("remaining days : %d", new Object[]{Integer.valueOf(remainingDays)});
            if(remainingDays > 0 && digest.getNextAlarmClock() == null) {
                Timber.d("set up alarm");
                if(remainingDays > 7) {
                    Calendar cal = AlarmUtils.getUnlockEndDate();
                    // A null end date means no alarm is set at all.
                    if(cal != null) {
                        cal.add(Calendar.DAY_OF_YEAR, -7);
                        AlarmUtils.setAlarm(context, cal.getTimeInMillis());
                    }
                } else {
                    Calendar oneMoreDateCal = Calendar.getInstance();
                    oneMoreDateCal.add(Calendar.SECOND, 20);
                    AlarmUtils.setAlarm(context, oneMoreDateCal.getTimeInMillis());
                }
            }
        }

    }

    /**
     * Skipped when SSU_STATUS is "perm_unlock" or when temp unlock is handled in Settings.
     * Otherwise it sets a check alarm five minutes out, and only when no alarm clock is already
     * pending.
     */
    public final void scheduleTempUnlockCheck(Context context) {
        if(TextUtils.equals("perm_unlock", ((SsuPropertyReader) this.statusStore).getProperty(SsuProperty.SSU_STATUS))) {
            Timber.d("Perm unlock is not needed checking tempUnlock");
        } else if(this.featureConfig.tempUnlockInSettings) {
            Timber.d("This feature should not be used if a device supports temp unlock in Settings");
        } else {
            Timber.d("Checking tempUnlock is activated");
            AlarmManager alarmManager = (AlarmManager)context.getSystemService(AlarmManager.class);
            if(alarmManager.getNextAlarmClock() == null) {
                Timber.d("set up alarm");
                Calendar oneMoreDateCal = Calendar.getInstance();
                oneMoreDateCal.add(Calendar.MINUTE, 5);
                AlarmUtils.setAlarm(context, oneMoreDateCal.getTimeInMillis());
            }
        }

    }

    /**
     * Sends the carrier unlock request through the native handler. Nothing is sent when
     * unlock-after-boot is off or the device is already permanently or temporarily unlocked.
     */
    public final void sendUnlockMessage() {
        if(!this.featureConfig.unlockAfterBoot) {
            Timber.w("Not support unlock after boot");
        } else {
            LockState state = ((SsuPropertyReader) this.statusStore).getLockState();
            if(state != LockState.UNLOCKED_PERM && state != LockState.UNLOCKED_TEMP) {
                SimInterface simInterface = this.caller;
                Carrier carrier = this.featureConfig.getCarrier();
                // Five-byte message: two fixed leading bytes, then the carrier code in UTF-8. A
                // code longer than three bytes overflows the buffer and throws, and a shorter one
                // leaves trailing zeros. Example: a three-letter ASCII code fills the buffer
                // exactly and encodes to 8 Base64 characters.
                ByteBuffer buffer = ByteBuffer.allocate(5);
                buffer.put((byte) 0);
                buffer.put((byte) 16);
                buffer.put(carrier.code.getBytes(kotlin.text.Charsets.UTF_8));
                String message = Base64.getEncoder().encodeToString(buffer.array());
                // Success needs both a zero reply and a lock state that reads UNLOCKED_PERM when
                // checked again; only then is the state event dispatched.
                if(simInterface.InternalMsgHandler(message) == 0 && ((SsuPropertyReader) this.statusStore).getLockState() == LockState.UNLOCKED_PERM) {
                    this.eventBus.dispatch(new StateEvent(LockState.UNLOCKED_PERM));
                }

            } else {
                Timber.d("Device is already %s", new Object[]{((SsuPropertyReader) this.statusStore).getLockState().toString()});
            }
        }
    }
}
