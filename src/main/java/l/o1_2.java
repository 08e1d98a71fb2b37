/*
 * Parcelable saved state that adds no fields. Reading from the Parcel is left to BaseSavedState,
 * and CREATOR is the entry point Android looks up by name.
 */
package l;

import android.os.Parcel;
import android.os.Parcelable;

import app.state.BaseSavedState;
import app.state.SavedStateCreator;

/** A saved state that holds only its superState. */
public class o1_2 extends BaseSavedState {
    public static final Parcelable.Creator<Object> CREATOR = new SavedStateCreator(2);

    public o1_2(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
