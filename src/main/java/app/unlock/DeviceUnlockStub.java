/*
 * Serves binder calls for DeviceUnlockService. Code 1 replies with a fixed 1, code 2 runs
 * UnlockStatusCoroutine and code 3 runs UnlockInitCoroutine through CoroutineRunner.run. Each of
 * these writes its integer after an empty exception header. Code 1598968902 returns the descriptor
 * string, and any other code goes to the default Binder handling.
 */
package app.unlock;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.samsung.ssu.service.DeviceUnlockService;

// onTransact stub for DeviceUnlockService.
public final class DeviceUnlockStub extends Binder implements IInterface {
    private static final String DESCRIPTOR = "com.samsung.ssu.service.IDeviceUnlockService";
    public final DeviceUnlockService service;

    public DeviceUnlockStub(DeviceUnlockService deviceUnlockService) {
        this.service = deviceUnlockService;
        attachInterface(this, DESCRIPTOR);
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes 1 to 16777215 must carry this descriptor as their token, so a call written for
        // another interface fails here before any work is done.
        if (i >= 1 && i <= 16777215) {
            parcel.enforceInterface(DESCRIPTOR);
        }
        if (i == 1598968902) {
            parcel2.writeString(DESCRIPTOR);
            return true;
        } else if (i == 1) {
            parcel2.writeNoException();
            parcel2.writeInt(1);
            return true;
        } else if (i != 2) {
            if (i != 3) {
                return super.onTransact(i, parcel, parcel2, i2);
            }
            // The coroutine result is a boxed Integer, read here as a Number; for example, an init
            // return code of 64 reaches the caller as 255.
            int intValue = ((Number) CoroutineRunner.run(new UnlockInitCoroutine(service, null))).intValue();
            parcel2.writeNoException();
            parcel2.writeInt(intValue);
            return true;
        } else {
            int intValue2 = ((Number) CoroutineRunner.run(new UnlockStatusCoroutine(service, null))).intValue();
            parcel2.writeNoException();
            parcel2.writeInt(intValue2);
            return true;
        }
    }
}
