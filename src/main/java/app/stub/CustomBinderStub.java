/*
 * Serves as a base for binder stubs: subclasses override handleTransact, and onTransact checks the
 * interface token for codes up to 16777215 before handing the call over. Higher codes go to the
 * standard Binder handling first and reach handleTransact only when that handling declines them.
 */
package app.stub;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// Base binder stub whose onTransact rejects calls that do not match the service interface token.
public abstract class CustomBinderStub extends Binder implements IInterface {

    public final int mode;

    public CustomBinderStub(String descriptor) {
        this.mode = 1;
        attachInterface(this, descriptor);
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this;
    }

    /**
     * Returning false reports the code as unhandled; subclasses return true for the codes they
     * serve.
     */
    public boolean handleTransact(int code, Parcel data, Parcel reply) {
        return false;
    }

    @Override // android.os.Binder
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (mode) {
            case 1:
                if (code > 16777215) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                } else {
                    data.enforceInterface(getInterfaceDescriptor());
                }
                return handleTransact(code, data, reply);
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
