package bindings;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the main activity layout: the progress bar and its caption.
 */
public abstract class MainBinding extends ViewDataBinding {
    public final TextView progressText;
    public final ProgressBar progressBar;

    protected MainBinding(final View root, final TextView progressText, final ProgressBar progressBar) {
        super(root);
        this.progressText = progressText;
        this.progressBar = progressBar;
    }
}
