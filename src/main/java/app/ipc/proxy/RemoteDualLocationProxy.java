package app.ipc.proxy;

import L0.a_2;
import L0.b;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

// Binder proxy whose calls each pass two binder objects.
public final class RemoteDualLocationProxy extends binder.proxy.RemoteProxy {

    public RemoteDualLocationProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    /**
     * Both methods write the same fields and differ only in the number passed to transactAndRead: 2 here and 3
     * below. getLocation in RemoteLocationProxy also uses 2, but without extraWrapper.
     */
    public final a_2 getLocation(b wrapper, String str, int i, b extraWrapper) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        Q0.b.c(newRequestParcel, wrapper);
        newRequestParcel.writeString(str);
        newRequestParcel.writeInt(i);
        // extraWrapper goes last, after the int, so the reader must take it last too.
        Q0.b.c(newRequestParcel, extraWrapper);
        Parcel transactAndRead = transactAndRead(newRequestParcel, 2);
        a_2 result = b.w(transactAndRead.readStrongBinder());
        transactAndRead.recycle();
        return result;
    }

    public final a_2 getLocationWithSource(b wrapper, String str, int i, b extraWrapper) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        Q0.b.c(newRequestParcel, wrapper);
        newRequestParcel.writeString(str);
        newRequestParcel.writeInt(i);
        Q0.b.c(newRequestParcel, extraWrapper);
        Parcel transactAndRead = transactAndRead(newRequestParcel, 3);
        a_2 result = b.w(transactAndRead.readStrongBinder());
        transactAndRead.recycle();
        return result;
    }
}
