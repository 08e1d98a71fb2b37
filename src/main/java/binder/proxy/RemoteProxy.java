/*
 * Wraps an IBinder as an IInterface client. newRequestParcel starts a request with the interface
 * token. The transact helpers send the request synchronously with flag 0, rethrow any exception
 * the remote side wrote into the reply, and recycle the request parcel. transactAndRead and
 * transactForResult hand the reply to the caller, while transactOneWay recycles the reply as well.
 */
package binder.proxy;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteProxy implements IInterface {
  /**
   * Picks the branch in asBinder and newRequestParcel; every branch shown behaves the same.
   */
  public final int version;
  public final IBinder remote;
  /**
   * Written as the interface token at the head of each request, so the remote side can check which
   * interface the caller expects.
   */
  public final String descriptor;

  public RemoteProxy(IBinder iBinder, String str, int version) {
    this.version = version;
    this.remote = iBinder;
    this.descriptor = str;
  }

  /**
   * The request parcel is always recycled. On success the caller owns the reply and must recycle
   * it; on a RuntimeException, including one from readException, or a RemoteException, the reply is
   * recycled here.
   */
  public Parcel transactAndRead(Parcel parcel, int code) throws RemoteException {
    Parcel parcelObtain = Parcel.obtain();
    try {
      this.remote.transact(code, parcel, parcelObtain, 0);
      parcelObtain.readException();
      return parcelObtain;
    } catch (RuntimeException | RemoteException e) {
      parcelObtain.recycle();
      throw e;
    } finally {
      parcel.recycle();
    }
  }

  @Override // android.os.IInterface
  public final IBinder asBinder() {
    switch (this.version) {
      case 0:
        return this.remote;
      default:
        return this.remote;
    }
  }

  /**
   * The caller fills this parcel and passes it to a transact helper, which recycles it.
   */
  public final Parcel newRequestParcel() {
    switch (this.version) {
      case 0:
        Parcel parcelObtain = Parcel.obtain();
        parcelObtain.writeInterfaceToken(this.descriptor);
        return parcelObtain;
      default:
        Parcel parcelObtain2 = Parcel.obtain();
        parcelObtain2.writeInterfaceToken(this.descriptor);
        return parcelObtain2;
    }
  }

  /**
   * Same steps and parcel ownership as transactAndRead.
   */
  public Parcel transactForResult(Parcel parcel, int code) throws RemoteException {
    Parcel parcelObtain = Parcel.obtain();
    try {
      this.remote.transact(code, parcel, parcelObtain, 0);
      parcelObtain.readException();
      return parcelObtain;
    } catch (RuntimeException | RemoteException e) {
      parcelObtain.recycle();
      throw e;
    } finally {
      parcel.recycle();
    }
  }

  /**
   * Still waits for the reply, so a remote exception is thrown here; both parcels are recycled
   * whether or not the call succeeds.
   */
  public void transactOneWay(Parcel parcel, int code) throws RemoteException {
    Parcel parcelObtain = Parcel.obtain();
    try {
      this.remote.transact(code, parcel, parcelObtain, 0);
      parcelObtain.readException();
    } finally {
      parcel.recycle();
      parcelObtain.recycle();
    }
  }
}
