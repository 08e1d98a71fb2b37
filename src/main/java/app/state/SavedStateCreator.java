/*
 * Rebuilds saved state from a parcel, choosing the type by kind: 0 gives the shared empty
 * BaseSavedState, 1 gives an X_2, and any other value gives an o1_2. The overload without a class
 * loader passes null, and newArray makes arrays of the same type for each kind.
 */
package app.state;

import Z.X_2;

import android.os.Parcel;
import android.os.Parcelable;

import l.o1_2;

// Creator for saved state payloads.
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {

    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (kind) {
            case 0:
                // Kind 0 accepts only a null parent state; a non-null one throws
                // IllegalStateException instead of being silently dropped.
                if (parcel.readParcelable(classLoader) != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return BaseSavedState.EMPTY;
            case 1:
                return new X_2(parcel, classLoader);
            default:
                return new o1_2(parcel, classLoader);
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 0:
                if (parcel.readParcelable(null) != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return BaseSavedState.EMPTY;
            case 1:
                return new X_2(parcel, null);
            default:
                return new o1_2(parcel, null);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch (kind) {
            case 0:
                return new BaseSavedState[i];
            case 1:
                return new X_2[i];
            default:
                return new o1_2[i];
        }
    }
}
