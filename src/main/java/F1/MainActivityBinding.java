/*
 * Binding for the main layout, which holds a progress text and a progress bar. The static id map
 * lets ViewDataBinding.o0 place untagged views by id: the text goes to index 1 and the bar to
 * index 2.
 */
package F1;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import bindings.MainBinding;

import com.samsung.ssu.R;

/**
 * The main activity binding. The layout has no variables, so binding only clears the dirty flags.
 */
public class MainActivityBinding extends MainBinding {
    /**
     * Binding index of each view found by id.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.ssu_progress_text, 1);
        viewsWithIds.put(R.id.ssu_progress, 2);
    }

    public long dirtyFlags;

    public MainActivityBinding(final View root, final TextView progressText, final ProgressBar progressBar) {
        super(root, progressText, progressBar);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flags change here: with no variables there is nothing to push to the views.
            dirtyFlags = 0L;
        }
    }
}
