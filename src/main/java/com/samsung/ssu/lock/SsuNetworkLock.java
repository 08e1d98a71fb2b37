/*
 * Activity that reacts to SSU intent actions by showing one modal dialog or by scheduling itself
 * to open again. onCreate first drops unsupported devices and empty or unknown actions. It then
 * routes NETWORK_LOCKED to handleSsuStatus, NETWORK_LOCKED_SHOW to a setup and SIM check,
 * NETWORK_LOCK_EXPIRED to showRemainingDays and NETWORK_UNLOCKED to showExpiredDialog. The dialog
 * and expiredDialogShown are static and shared by all instances, and showDialog with dismissDialog
 * keeps at most one dialog tracked. Dialog texts depend on the carrier, on tablet versus phone,
 * and for reminders on whether the SIM operator matches the SsuCarrierInfo.xml asset.
 */
package com.samsung.ssu.lock;

import device.Carrier;
import device.DeviceState;

import app.event.PopupEvent;

import bus.EventBus;

import log.Logger;

import base.BaseActivity;

import app.emoji.init.AlarmUtils;

import compat.ActivityOptionsHelper;

import app.lock.dialog.NetworkLockClickListener;
import app.lock.dialog.NetworkLockDismissListener;
import app.lock.dialog.SsuPreferenceClickListener;

import ssu.properties.SelvaZaResolver;
import ssu.properties.SsuProperty;
import ssu.properties.SsuPropertyReader;

import collect.CollectionUtils;

import android.app.ActivityOptions;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

import com.samsung.ssu.R;
import com.samsung.ssu.SsuCaller;
import com.samsung.ssu.SsuException;

import java.io.InputStream;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class SsuNetworkLock extends BaseActivity {
    /**
     * Every use casts this to SsuPropertyReader, so any other implementation throws
     * ClassCastException. On the onCreate path that exception is caught and the task is finished.
     */
    public SelvaZaResolver ssuStatusStore;
    public DeviceState deviceInfo;
    public EventBus eventLogger;
    
    /**
     * Static, so it outlives the activity that showed it. onDestroy dismisses it only when it is
     * null or belongs to the instance being destroyed.
     */
    public static AlertDialog dialog = null;
    /**
     * Set only by showExpiredDialog and cleared by every dismissDialog call, including the one
     * inside showDialog.
     */
    public static boolean expiredDialogShown = false;

    /**
     * Works when dialog is null or already hidden, and the flag is cleared in every case.
     */
    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        expiredDialogShown = false;
    }

    public static void showDialog(AlertDialog.Builder builder) {
        dismissDialog();
        // Dismissing first keeps a single dialog referenced. Without it, the earlier dialog would
        // stay on screen with nothing left to close it.
        dialog = builder.show();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A dialog is still showing: recreate the activity so the current intent is handled.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            finishAndRemoveTask();
            // The same intent is started again after the task is removed, so the new instance
            // reaches the dispatch below with no dialog showing.
            startActivity(getIntent());
            return;
        }

        try {
            Intent intent = getIntent();
            String action = intent.getAction();

            if (TextUtils.isEmpty(action)) {
                Logger.warn("Empty Action, finish");
                finishAndRemoveTask();
                return;
            }

            Logger.info("action is: %s", action);

            // Unsupported devices and the carriers VZW and UNKNOWN stop here, before any action is
            // handled.
            if (!deviceInfo.isSupported() ||
                CollectionUtils.contains(new Carrier[] {Carrier.VZW, Carrier.UNKNOWN}, deviceInfo.getCarrier())) {
                Logger.warn("Not supported device %s", deviceInfo);
                finishAndRemoveTask();
                return;
            }

            switch (action) {
                case "com.samsung.ssu.action.NETWORK_LOCKED":
                    Logger.info("sim_slot is %d", intent.getIntExtra("sim_slot", -1));
                    Logger.info("perso_sub_state is %s", intent.getStringExtra("perso_sub_state"));
                    handleSsuStatus();
                    break;
                case "com.samsung.ssu.action.NETWORK_LOCKED_SHOW":
                    // device_provisioned defaults to 1 when the setting is unset, so a missing
                    // value counts as a finished setup.
                    boolean setup_wizard = Settings.Global.getInt(
                            ((SsuPropertyReader) ssuStatusStore).application.getContentResolver(), "device_provisioned", 1) == 1;
                    if (!setup_wizard) {
                        Logger.info("SetupWizard is not completed.");
                        // If setup is not finished, the activity retries in 20 seconds. If the SIM
                        // is not loaded, the lock dialog is shown. Otherwise there is nothing to
                        // show and the task closes.
                        scheduleRelaunch();
                    } else if (!((SsuPropertyReader) ssuStatusStore).isSimLoaded()) {
                        Logger.info("SIM is not LOADED");
                        showLockDialog();
                    } else {
                        finishAndRemoveTask();
                    }
                    break;
                case "com.samsung.ssu.action.NETWORK_LOCK_EXPIRED": {
                    int days = AlarmUtils.getRemainingDays();
                    Logger.info("days: %d", days);
                    // Only 1 to 7 days inclusive shows a reminder. For example, 7 shows it, while
                    // 8 or 0 closes the task.
                    if (days > 0 && days <= 7) {
                        showRemainingDays(days);
                    } else {
                        // We don't care other cases.
                        Logger.info("We don't care other cases");
                        finishAndRemoveTask();
                    }
                    break;
                }
                case "com.samsung.ssu.action.NETWORK_UNLOCKED":
                    showExpiredDialog();
                    break;
                default:
                    Logger.info("Not supported Action. %s finish activity", action);
                    finishAndRemoveTask();
                    break;
            }
        } catch (Exception e) {
            // Any exception from the dispatch is logged and closes the task. This includes a null
            // SSU status reaching the string switch in handleSsuStatus.
            Logger.error(e, "Exception in handling Intent:");
            finishAndRemoveTask();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is static, so it is dismissed here rather than outliving the activity. This
        // also clears expiredDialogShown. A dialog that a relaunched instance shows is left to it.
        if (dialog == null || ((ContextWrapper) dialog.getContext()).getBaseContext() == this) {
            dismissDialog();
        }
    }

    public AlertDialog.Builder createDialogBuilder() {
        // Not cancelable, so back presses and outside touches do not dismiss it. Dialogs close
        // through their buttons or through dismissDialog.
        return new AlertDialog.Builder(this).setCancelable(false);
    }

    /**
     * Returns false when the SIM is not ready or when the model lookup does not give exactly one
     * node. A missing or empty carrierInfo root, or any exception while reading the asset, leaves
     * the result true.
     */
    public boolean isCarrierInfoMatched(SsuNetworkLock context) {
        String msg = "carrier: " + deviceInfo.carrierName + ", model: " + deviceInfo.model;
        boolean result = true;
        Logger.info(msg);
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
            Logger.warn("The sim is not ready. The state is %d", tm.getSimState());
            result = false;
        } else {
            String target = tm.getSimOperator();
            Logger.info("MCC+MNC: %s", target);
            AssetManager assetManager = context.getAssets();
            // try-with-resources closes the asset stream on every exit, including the exception
            // path.
            try (InputStream stream = assetManager.open("SsuCarrierInfo.xml")) {
                XPath xPath = XPathFactory.newInstance().newXPath();
                InputSource source = new InputSource(stream);
                NodeList nodeList = (NodeList) xPath.evaluate("/carrierInfo", source, XPathConstants.NODESET);
                if (nodeList == null || nodeList.getLength() == 0) {
                    Logger.warn("carrierInfo is null or empty.");
                } else {
                    Object finder = nodeList.item(0);

                    // Finds the name of the carrier whose mcc_mnc text equals the SIM operator.
                    // When nothing matches, the STRING result is an empty string, so the next
                    // query compares against empty text.
                    final String carrier_expr = "//carriers/carrier/mcc_mnc[text() = '" + target + "']/../@name";
                    Logger.info("pattern: %s", carrier_expr);
                    String carrier = (String) xPath.evaluate(carrier_expr, finder, XPathConstants.STRING);
                    Logger.info("carrierMccMnc: %s", carrier);

                    // Selects the model entry for this device's model and carrier name, then its
                    // child nodes whose text equals the carrier found above. Zero or several such
                    // nodes make the result false.
                    final String model_expr = "//model[@name='" + deviceInfo.model +
                            "' and @carrier='" + deviceInfo.carrierName + "']/suppport[text() = '" + carrier + "']";
                    Logger.info("pattern: %s", model_expr);
                    NodeList devNode = (NodeList) xPath.evaluate(model_expr, finder, XPathConstants.NODESET);
                    if (devNode == null || devNode.getLength() != 1) {
                        result = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public void handleSsuStatus() {
        // A null property makes the string switch throw NullPointerException, which onCreate
        // catches before finishing the task.
        String value = ((SsuPropertyReader) ssuStatusStore).getProperty(SsuProperty.SSU_STATUS);

        switch (value) {
            case "lock": {
                boolean setup_wizard = Settings.Global.getInt(
                        ((SsuPropertyReader) ssuStatusStore).application.getContentResolver(), "device_provisioned", 1) == 1;
                if (setup_wizard) {
                    showLockDialog();
                } else {
                    Logger.info("SetupWizard is not completed.");
                    scheduleRelaunch();
                }
                break;
            }
            case "temp_unlock": {
                // Read before ResetSim, so the message chosen below reflects the SIM state from
                // before the reset.
                boolean simLoaded = ((SsuPropertyReader) ssuStatusStore).isSimLoaded();
                try {
                    Logger.info("Temp unlock is expired. Create eSSUB");
                    if (false) {
                        throw (SsuException) null;
                    }
                    SsuCaller caller = new SsuCaller();
                    caller.ResetSim();
                } catch (SsuException | NullPointerException e) {
                    Logger.delegate.error(e, "Ssu Exception caught: ");
                }

                // MXO gets a message with clickable web links built from two strings. Other
                // carriers get a plain message whose text depends on simLoaded and, when the SIM
                // is not loaded, on tablet versus phone.
                if (Carrier.MXO.equals(Carrier.fromString(deviceInfo.carrierName))) {
                    int id = ((SsuPropertyReader) ssuStatusStore).isTablet() ?
                            R.string.ssu_message_empty_carrier_mxo_tb :
                            R.string.ssu_message_empty_carrier_mxo_ph;

                    SpannableString message =
                            new SpannableString(getString(R.string.ssu_message_empty_carrier) + "\n\n"
                                    + String.format(getString(id), "", ""));
                    Linkify.addLinks(message, Linkify.WEB_URLS);
                    showDialog(createDialogBuilder()
                            .setTitle(R.string.ssu_title_feature_requires_info)
                            .setPositiveButton(android.R.string.ok, new NetworkLockClickListener(this, 6))
                            .setMessage(message)
                            .setOnDismissListener(new NetworkLockDismissListener(this, 6)));
                    // Looked up after show, because the message view exists only once the dialog
                    // is shown. The movement method makes the linkified URLs respond to taps.
                    TextView msgText = dialog.findViewById(android.R.id.message);
                    msgText.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    int id = 0;
                    if (!simLoaded) {
                        id = ((SsuPropertyReader) ssuStatusStore).isTablet() ?
                                R.string.ssu_message_empty_carrier_tb :
                                R.string.ssu_message_empty_carrier_ph;
                    } else {
                        id = R.string.ssu_message_empty_carrier;
                    }
                    showDialog(createDialogBuilder()
                            .setTitle(2131689636)
                            .setMessage(id)
                            .setPositiveButton(android.R.string.ok, new NetworkLockClickListener(this, 7))
                            .setOnDismissListener(new NetworkLockDismissListener(this, 7)));
                }
                break;
            }
            // The literal status "default" is retried through scheduleRelaunch instead of closing
            // the activity.
            case "default":
                Logger.info("ssu.status is default, Delay popup showing.");
                scheduleRelaunch();
                break;
            default:
                Logger.warn("Receive NETWORK_LOCK but ssu.status is not lock");
                Logger.info("ssu.status is %s", ((SsuPropertyReader) ssuStatusStore).getProperty(SsuProperty.SSU_STATUS));
                // Other statuses only finish the activity. Unlike the other exit paths, this one
                // does not remove the task.
                finish();
                break;
        }
    }

    public void showRemainingDays(int days) {
        Carrier carrier = Carrier.fromString(deviceInfo.carrierName);
        if (Carrier.MXO.equals(carrier)) {
            // The plural form is chosen by days, and days is also the format argument. For
            // example, 3 selects the plural text and fills in 3.
            int plurals_message = ((SsuPropertyReader) ssuStatusStore).isTablet() ?
                    R.plurals.ssu_remaining_day_mxo_msg_tb :
                    R.plurals.ssu_remaining_day_mxo_msg_ph;
            int id = ((SsuPropertyReader) ssuStatusStore).isTablet() ?
                    R.string.ssu_message_empty_carrier_mxo_tb :
                    R.string.ssu_message_empty_carrier_mxo_ph;

            SpannableString message =
                    new SpannableString(getResources().getQuantityString(plurals_message,
                            days, days) + "\n\n"
                            + String.format(getString(id), "", ""));
            Linkify.addLinks(message, Linkify.WEB_URLS);
            showDialog(createDialogBuilder()
                    .setTitle(R.string.ssu_title_feature_requires_info)
                    .setPositiveButton(android.R.string.ok, new NetworkLockClickListener(this, 4))
                    .setMessage(message)
                    .setOnDismissListener(new NetworkLockDismissListener(this, 3)));
            TextView msgText = dialog.findViewById(android.R.id.message);
            msgText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // Tablet versus phone picks the string set, and isCarrierInfoMatched picks the matched
            // or mismatched text. The ternary evaluates only one of the two isCarrierInfoMatched
            // calls.
            String message = ((SsuPropertyReader) ssuStatusStore).isTablet() ?
                    (isCarrierInfoMatched(this) ?
                            getString(R.string.ssu_remaining_day_msg_tb_matched, days) :
                            getString(R.string.ssu_remaining_day_msg_tb_mismatched, days)) :
                    (isCarrierInfoMatched(this) ?
                            getString(R.string.ssu_remaining_day_msg_matched, days) :
                            getString(R.string.ssu_remaining_day_msg_mismatched, days));
            showDialog(createDialogBuilder()
                    .setTitle(R.string.ssu_title_remaining_days)
                    .setPositiveButton(android.R.string.ok, new NetworkLockClickListener(this, 5))
                    .setMessage(message)
                    .setOnDismissListener(new NetworkLockDismissListener(this, 4)));
        }

        // Schedule the next reminder one day later.
        Calendar calendar = Calendar.getInstance();
        // Adding to DAY_OF_YEAR rolls over month and year ends, so the next alarm lands one
        // calendar day after now.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        AlarmUtils.setAlarm(this, calendar.getTimeInMillis());
    }

    public void showLockDialog() {
        String text = "";
        int title = 0;
        Carrier carrier = Carrier.fromString(deviceInfo.carrierName);

        // UNKNOWN returns before the PopupEvent is posted and without finishing. Every other
        // carrier posts the event, even carriers that end in the default branch.
        if (Carrier.UNKNOWN.equals(carrier)) {
            Logger.warn("Unknown cid");
            return;
        }

        eventLogger.post(PopupEvent.INSTANCE);

        // The cases are enum ordinals, so reordering or inserting Carrier constants changes which
        // dialog each carrier gets.
        switch (carrier.ordinal()) {
            case 10: {
                SpannableString message =
                        new SpannableString(getString(2131689637) + "\n\n"
                                + String.format(getString(R.string.ssu_message_empty_carrier_mxo_ph), "", ""));
                Linkify.addLinks(message, Linkify.WEB_URLS);
                showDialog(createDialogBuilder()
                        .setTitle(R.string.ssu_title_feature_requires)
                        .setPositiveButton(android.R.string.ok, new NetworkLockClickListener(this, 11))
                        .setNegativeButton(R.string.ssu_message_dialog_button_cancel, new NetworkLockClickListener(this, 12))
                        .setMessage(message)
                        .setOnDismissListener(new NetworkLockDismissListener(this, 0)));
                TextView msgText = dialog.findViewById(android.R.id.message);
                msgText.setMovementMethod(LinkMovementMethod.getInstance());
                return;
            }
            case 6:
            case 7: {
                // Within these two ordinals, AIO targets one external unlock activity and the
                // other carrier targets a different one.
                ComponentName comp = carrier.equals(Carrier.AIO) ?
                        new ComponentName("com.mizmowireless.acctmgt", "com.streamezzo.android.richmedia.RichMedia") :
                        new ComponentName("com.att.deviceunlock", "com.att.deviceunlock.main.SplashActivity");
                Intent intent = new Intent();
                intent.setComponent(comp);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityInfo activityInfo = intent.resolveActivityInfo(getPackageManager(), PackageManager.MATCH_ALL);
                // The dialog is shown only when the component resolves and is exported, so the
                // unlock button has a launchable target. Otherwise the task closes.
                if (activityInfo == null || !activityInfo.exported) {
                    Logger.warn("Can not resolve unlock activity");
                    finishAndRemoveTask();
                } else {
                    showDialog(createDialogBuilder()
                            .setTitle(R.string.ssu_title_unlock_request)
                            .setMessage(R.string.ssu_message_unlock_request)
                            .setPositiveButton(R.string.ssu_message_dialog_button_unlock,
                                    new SsuPreferenceClickListener(this, 0, intent))
                            .setNegativeButton(R.string.ssu_message_dialog_button_disable_monitoring,
                                    new NetworkLockClickListener(this, 10))
                            .setOnDismissListener(new NetworkLockDismissListener(this, 9)));
                }
                break;
            }
            case 4:
            case 5:
            case 8:
            case 9:
            case 12:
            case 14:
            case 15: {
                // Ordinal 4 uses the remote-unlock text with the package info name inserted. The
                // other ordinals take their title and text from the inner switch, split by tablet
                // versus phone where that applies.
                if (carrier.ordinal() == 4) {
                    text = getString(R.string.ssu_message_remote_unlock, getString(R.string.setting_packageinfo_pref));
                    title = R.string.ssu_title_feature_requires;
                } else {
                    switch (carrier.ordinal()) {
                        case 5:
                        case 12:
                        case 14:
                            if (((SsuPropertyReader) ssuStatusStore).isTablet()) {
                                text = getString(2131689546);
                                title = 2131689670;
                            } else {
                                text = getString(2131689545);
                                title = 2131689553;
                            }
                            break;
                        case 8:
                            title = ((SsuPropertyReader) ssuStatusStore).isTablet() ? 2131689670 : 2131689553;
                            text = getString(2131689544);
                            break;
                        case 9:
                            title = ((SsuPropertyReader) ssuStatusStore).isTablet() ? 2131689670 : 2131689553;
                            text = getString(2131689547);
                            break;
                        case 15:
                            title = ((SsuPropertyReader) ssuStatusStore).isTablet() ? 2131689670 : 2131689553;
                            text = getString(2131689543);
                            break;
                        default:
                            finishAndRemoveTask();
                            break;
                    }
                }

                // One OK-only dialog serves every ordinal in this group.
                showDialog(createDialogBuilder()
                        .setTitle(title)
                        .setMessage(text)
                        .setPositiveButton(android.R.string.ok,
                                new NetworkLockClickListener(this, 3))
                        .setOnDismissListener(new NetworkLockDismissListener(this, 2)));
                break;
            }
            case 1:
            case 2:
            case 3: {
                String titleText = getString(R.string.ssu_title_feature_requires);
                // Ordinals 1 to 3 and ordinal 11 show the same texts and differ only in their
                // listener and dismiss codes.
                int message = ((SsuPropertyReader) ssuStatusStore).isTablet() ? 2131689614 : 2131689612;

                showDialog(createDialogBuilder()
                        .setTitle(titleText)
                        .setMessage(message)
                        .setPositiveButton(R.string.ssu_message_dialog_button_account_setup,
                                new NetworkLockClickListener(this, 1))
                        .setNegativeButton(R.string.ssu_message_dialog_button_cancel,
                                new NetworkLockClickListener(this, 2))
                        .setOnDismissListener(new NetworkLockDismissListener(this, 1)));
                break;
            }
            case 11: {
                String titleText = getString(R.string.ssu_title_feature_requires);
                int message = ((SsuPropertyReader) ssuStatusStore).isTablet() ? 2131689614 : 2131689612;

                showDialog(createDialogBuilder()
                        .setTitle(titleText)
                        .setMessage(message)
                        .setPositiveButton(R.string.ssu_message_dialog_button_account_setup,
                                new NetworkLockClickListener(this, 8))
                        .setNegativeButton(R.string.ssu_message_dialog_button_cancel,
                                new NetworkLockClickListener(this, 9))
                        .setOnDismissListener(new NetworkLockDismissListener(this, 8)));
                break;
            }
            default: {
                // Carriers with no dialog close the task.
                finishAndRemoveTask();
                break;
            }
        }
    }

    /**
     * Sets a wake-up alarm that relaunches this activity with NETWORK_LOCKED_SHOW 20 seconds from
     * now, then closes the task. For example, a call at time T ms fires at T + 20000.
     */
    public void scheduleRelaunch() {
        AlarmManager alarmManager = ((AlarmManager) getSystemService(Context.ALARM_SERVICE));
        ActivityOptions options = ActivityOptions.makeBasic();
        // This extra options setup runs only on API level 34 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ActivityOptionsHelper.configure(options);
        }
        Intent intent = new Intent(this, SsuNetworkLock.class);
        intent.setAction("com.samsung.ssu.action.NETWORK_LOCKED_SHOW");
        // Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent on every call.
        // AlarmManager.set therefore replaces an earlier pending relaunch instead of adding a
        // second one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE,
                options.toBundle());
        long when = System.currentTimeMillis();
        alarmManager.set(AlarmManager.RTC_WAKEUP, when + TimeUnit.SECONDS.toMillis(20), pendingIntent);
        Logger.info("Restarted 20 second later.");
        finishAndRemoveTask();
    }

    public void showExpiredDialog() {
        Carrier carrier = Carrier.fromString(deviceInfo.carrierName);
        if (Carrier.UNKNOWN.equals(carrier)) {
            Logger.warn("Unknown cid");
            return;
        }
        // Only ordinals 5, 8, 12 and 14 get the verify-carrier dialog, and every other known
        // carrier closes the task.
        switch (carrier.ordinal()) {
            case 5:
            case 8:
            case 12:
            case 14:
                int title = ((SsuPropertyReader) ssuStatusStore).isTablet() ?
                        R.string.ssu_title_verify_carrier_info_tb :
                        R.string.ssu_title_verify_carrier_info_ph;
                showDialog(createDialogBuilder()
                        .setTitle(title)
                        .setMessage(R.string.ssu_message_verify_carrier_info)
                        .setPositiveButton(android.R.string.ok,
                                new NetworkLockClickListener(this, 0))
                        .setOnDismissListener(new NetworkLockDismissListener(this, 5)));
                // Set after showDialog because the dismissDialog inside showDialog clears the
                // flag, so setting it earlier would be undone.
                expiredDialogShown = true;
                break;
            default:
                finishAndRemoveTask();
                break;
        }
    }
}
