package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/** A view's saved state that carries the state of the view's parent class (superState). */
public class BaseSavedState extends AbsSavedState {
    /** The state of a view with nothing to restore; its superState is null. */
    public static final BaseSavedState EMPTY = new BaseSavedState(AbsSavedState.EMPTY_STATE);

    public static final Parcelable.Creator<Object> CREATOR = new SavedStateCreator(0);

    protected BaseSavedState(Parcelable superState) {
        super(superState);
    }

    protected BaseSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
