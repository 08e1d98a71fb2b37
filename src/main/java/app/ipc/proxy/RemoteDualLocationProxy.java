package app.ipc.proxy;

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
    public final IObjectWrapper getLocation(ObjectWrapper wrapper, String str, int i, ObjectWrapper extraWrapper) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        newRequestParcel.writeStrongInterface(wrapper);
        newRequestParcel.writeString(str);
        newRequestParcel.writeInt(i);
        // extraWrapper goes last, after the int, so the reader must take it last too.
        newRequestParcel.writeStrongInterface(extraWrapper);
        Parcel transactAndRead = transactAndRead(newRequestParcel, 2);
        IObjectWrapper result = ObjectWrapper.asInterface(transactAndRead.readStrongBinder());
        transactAndRead.recycle();
        return result;
    }

    public final IObjectWrapper getLocationWithSource(ObjectWrapper wrapper, String str, int i, ObjectWrapper extraWrapper) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        newRequestParcel.writeStrongInterface(wrapper);
        newRequestParcel.writeString(str);
        newRequestParcel.writeInt(i);
        newRequestParcel.writeStrongInterface(extraWrapper);
        Parcel transactAndRead = transactAndRead(newRequestParcel, 3);
        IObjectWrapper result = ObjectWrapper.asInterface(transactAndRead.readStrongBinder());
        transactAndRead.recycle();
        return result;
    }
}
