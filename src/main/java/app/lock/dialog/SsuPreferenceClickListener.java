package app.lock.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.preference.Preference;

import com.samsung.ssu.unlock.SsuFragment;

/**
 * Dialog button that acts on its payload. Kind 0 starts the payload intent from the target
 * activity; kind 1 retries the click on the payload preference of the target SsuFragment.
 */
public class SsuPreferenceClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;
    public final Object payload;

    public SsuPreferenceClickListener(final Object target, final int kind, final Object payload) {
        this.target = target;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (kind == 0) {
            ((Activity) target).startActivity((Intent) payload);
        } else {
            ((SsuFragment) target).onPreferenceTreeClick((Preference) payload);
        }
    }
}
