/*
 * A saved view state with no fields of its own; its CREATOR is a SavedStateCreator of kind 1.
 */
package Z;

import android.os.Parcel;
import android.os.Parcelable;

import app.state.BaseSavedState;
import app.state.SavedStateCreator;

/** A saved state that holds only its superState. */
public class X_2 extends BaseSavedState {
    public static final Parcelable.Creator<Object> CREATOR = new SavedStateCreator(1);

    /**
     * Passes both the source and the loader to the superclass, which reads the stored state.
     */
    public X_2(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
