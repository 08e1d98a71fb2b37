package app.ipc.proxy;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import app.remote.SsuServiceProxy;
import app.unlock.DeviceUnlockStub;

import com.samsung.ssu.service.DeviceUnlockService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BinderCallsTest {
    /** A remote side that checks the token "D", records what it reads and answers with a binder or an exception. */
    static final class Remote extends Binder {
        IBinder answer = new Binder();
        RuntimeException error;
        List<Object> seen;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface("D");
            seen = new ArrayList<>(Arrays.asList(code));
            if (data.dataAvail() > 0) {
                seen.addAll(Arrays.asList(data.readStrongBinder(), data.readString(), data.readInt()));
            }
            if (data.dataAvail() > 0) {
                seen.add(code == 7 ? data.readLong() : data.readStrongBinder());
            }
            if (error != null) {
                reply.writeException(error);
            } else {
                reply.writeNoException();
                reply.writeStrongBinder(answer);
            }
            return true;
        }
    }

    // Each call (and ObjectWrapper.asInterface) sends its code and fields in order and reads the answer; remote exceptions surface.
    @Test
    public void proxiesSendTheirCallsAndReadTheReply() throws Exception {
        Remote remote = new Remote();
        ObjectWrapper w = new ObjectWrapper();
        ObjectWrapper x = new ObjectWrapper();
        RemoteLocationProxy loc = new RemoteLocationProxy(remote, "D", 0);
        assertSame(remote.answer, loc.getLocation(w, "s", 5).asBinder());
        assertEquals(Arrays.asList(2, w, "s", 5), remote.seen);
        loc.getLocationWithSource(null, "s", 5, x);
        assertEquals(Arrays.asList(8, null, "s", 5, x), remote.seen);
        loc.getLocationByTag(w, "t", 6);
        assertEquals(Arrays.asList(4, w, "t", 6), remote.seen);
        loc.getLocationUpdated(w, "u", true, 9L);
        assertEquals(Arrays.asList(7, w, "u", 1, 9L), remote.seen);
        RemoteDualLocationProxy dual = new RemoteDualLocationProxy(remote, "D", 1);
        dual.getLocation(w, "s", 5, x);
        assertEquals(Arrays.asList(2, w, "s", 5, x), remote.seen);
        assertSame(remote, dual.asBinder());
        remote.answer = x;
        assertSame(x, dual.getLocation(w, "s", 5, x));
        remote.answer = null;
        assertNull(loc.getLocation(w, "s", 5));
        remote.answer = w;
        assertSame(w, dual.transactForResult(dual.newRequestParcel(), 9).readStrongBinder());
        dual.transactOneWay(dual.newRequestParcel(), 9);
        assertEquals(Arrays.asList(9), remote.seen);
        assertSame(w, new SsuServiceProxy(remote).transactForReply(request("D"), 1).readStrongBinder());
        remote.error = new IllegalStateException();
        assertThrows(IllegalStateException.class, () -> dual.getLocationWithSource(w, "s", 5, x));
        assertEquals(Arrays.asList(3, w, "s", 5, x), remote.seen);
        assertThrows(IllegalStateException.class, () -> dual.transactOneWay(dual.newRequestParcel(), 9));
        assertThrows(IllegalStateException.class, () -> new SsuServiceProxy(remote).transactForReply(request("D"), 1));
    }

    // The stubs serve a code only with their interface token; unknown codes are declined.
    @Test
    public void stubsCheckTheTokenFirst() throws Exception {
        ObjectWrapper stub = new ObjectWrapper();
        Parcel reply = Parcel.obtain();
        assertTrue(stub.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0));
        assertEquals(ObjectWrapper.DESCRIPTOR, reply.readString());
        assertDenied(stub);
        assertFalse(stub.transact(1, request(ObjectWrapper.DESCRIPTOR), reply, 0));
        DeviceUnlockStub unlock = new DeviceUnlockService().binder;
        assertDenied(unlock);
        assertFalse(unlock.transact(9, request("com.samsung.ssu.service.IDeviceUnlockService"), reply, 0));
    }

    private static void assertDenied(IBinder binder) throws Exception {
        Parcel reply = Parcel.obtain();
        binder.transact(1, Parcel.obtain(), reply, 0);
        assertThrows(SecurityException.class, reply::readException);
    }

    private static Parcel request(String token) {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(token);
        return parcel;
    }
}
