package app.lock.dialog;

import android.content.DialogInterface;

import com.samsung.ssu.lock.SsuNetworkLock;

/**
 * Dismissal of a lock popup: ends the popup's task.
 */
public class NetworkLockDismissListener implements DialogInterface.OnDismissListener {
    public final SsuNetworkLock activity;
    public final int kind;

    public NetworkLockDismissListener(final SsuNetworkLock activity, final int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        activity.finishAndRemoveTask();
    }
}
