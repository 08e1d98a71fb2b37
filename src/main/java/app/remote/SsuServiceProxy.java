package app.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// Client proxy for a remote binder service.
public final class SsuServiceProxy implements RemoteService, IInterface {

    public final IBinder binder;

    public SsuServiceProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return binder;
    }

    // Runs the binder transaction; the request parcel is always recycled, the reply only on failure.
    public final Parcel transactForReply(Parcel parcel, int i) throws RemoteException {
        // The caller owns the returned reply and must recycle it. The request parcel must not be
        // used again after this call.
        Parcel obtain = Parcel.obtain();
        try {
            binder.transact(i, parcel, obtain, 0);
            // This rethrows an exception the remote side wrote into the reply, so a remote failure
            // surfaces here.
            obtain.readException();
        } catch (RuntimeException | RemoteException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
        return obtain;
    }
}
