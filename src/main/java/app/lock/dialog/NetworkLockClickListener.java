/*
 * The click handler for a network lock popup. For kinds 1 and 8 it first tries to open
 * MainActivity; after that it always finishes the activity and removes its task.
 */
package app.lock.dialog;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

import com.samsung.ssu.lock.SsuNetworkLock;
import com.samsung.ssu.unlock.MainActivity;

import log.Logger;

/**
 * Button of a lock popup. "Account setup" (kinds 1 and 8) opens the unlock screen; every button
 * then ends the popup's task.
 */
public class NetworkLockClickListener implements DialogInterface.OnClickListener {
    public final SsuNetworkLock activity;
    public final int kind;

    public NetworkLockClickListener(final SsuNetworkLock activity, final int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Which button was pressed is not examined; any other kind only closes the popup.
        if (kind == 1 || kind == 8) {
            try {
                // The popup's task is removed below, so the unlock screen starts in its own task.
                activity.startActivity(new Intent(activity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException e) {
                // MainActivity is disabled once the device is unlocked.
                Logger.error(e, "Can not open account setup");
            }
        }
        // This runs even when starting the unlock screen failed, so the popup never stays behind.
        activity.finishAndRemoveTask();
    }
}
