package Q0;

import android.os.IInterface;
import android.os.Parcel;

/** Parcel helpers for binder proxies. */
public final class b {
    private b() {
    }

    /** Writes the interface's binder, or null for a null interface. */
    public static void c(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
