package callbacks;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.samsung.ssu.unlock.MainActivity;

/**
 * Observer of the main activity's view model. Kind 0 shows the progress bar and its caption while
 * the value is TRUE; kind 1 logs the SIM state.
 */
public class ActivityObserver implements Observer<Object> {
    public final MainActivity activity;
    public final int kind;

    public ActivityObserver(final MainActivity activity, final int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(final Object value) {
        if (kind == 0) {
            final int visibility = Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE;
            activity.binding.progressBar.setVisibility(visibility);
            activity.binding.progressText.setVisibility(visibility);
        } else {
            Log.d("SsuMainActivity", "simState: " + value);
        }
    }
}
