/*
 * Sends four kinds of request to a remote binder through the RemoteProxy base. Each method fills a
 * fresh request parcel, hands it to transactAndRead with a fixed code, and turns the strong binder
 * in the reply into an IObjectWrapper. The order of the fields written into each parcel must match
 * what the remote side reads for that code. The reply is recycled once its binder has been read,
 * and nothing else is read from it.
 */
package app.ipc.proxy;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

// Binder proxy whose calls each send a request and read an IObjectWrapper back from the reply.
public final class RemoteLocationProxy extends binder.proxy.RemoteProxy {

    public RemoteLocationProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    public final IObjectWrapper getLocation(ObjectWrapper wrapper, String str, int i) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        newRequestParcel.writeStrongInterface(wrapper);
        newRequestParcel.writeString(str);
        newRequestParcel.writeInt(i);
        // Each call here passes a different number to transactAndRead: 2, 8, 4 or 7. Changing one changes which
        // call the remote side sees.
        Parcel transactAndRead = transactAndRead(newRequestParcel, 2);
        IObjectWrapper result = ObjectWrapper.asInterface(transactAndRead.readStrongBinder());
        // The binder has to be read before the reply is recycled, because a recycled parcel goes
        // back to the pool and must not be read again.
        transactAndRead.recycle();
        return result;
    }

    /**
     * Writes the same fields as getLocation plus a second wrapper, written last, so the remote
     * side for code 8 must read it after the int.
     */
    public final IObjectWrapper getLocationWithSource(ObjectWrapper wrapper, String str, int i, ObjectWrapper extraWrapper) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        newRequestParcel.writeStrongInterface(wrapper);
        newRequestParcel.writeString(str);
        newRequestParcel.writeInt(i);
        newRequestParcel.writeStrongInterface(extraWrapper);
        Parcel transactAndRead = transactAndRead(newRequestParcel, 8);
        IObjectWrapper result = ObjectWrapper.asInterface(transactAndRead.readStrongBinder());
        transactAndRead.recycle();
        return result;
    }

    public final IObjectWrapper getLocationByTag(ObjectWrapper wrapper, String str, int i) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        newRequestParcel.writeStrongInterface(wrapper);
        newRequestParcel.writeString(str);
        newRequestParcel.writeInt(i);
        Parcel transactAndRead = transactAndRead(newRequestParcel, 4);
        IObjectWrapper result = ObjectWrapper.asInterface(transactAndRead.readStrongBinder());
        transactAndRead.recycle();
        return result;
    }

    /**
     * The boolean travels as an int followed by the long; for example, z = true and j = 5 write 1
     * and then 5.
     */
    public final IObjectWrapper getLocationUpdated(ObjectWrapper wrapper, String str, boolean z, long j) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        newRequestParcel.writeStrongInterface(wrapper);
        newRequestParcel.writeString(str);
        newRequestParcel.writeInt(z ? 1 : 0);
        newRequestParcel.writeLong(j);
        Parcel transactAndRead = transactAndRead(newRequestParcel, 7);
        IObjectWrapper result = ObjectWrapper.asInterface(transactAndRead.readStrongBinder());
        transactAndRead.recycle();
        return result;
    }
}
