package L0;

import android.os.IBinder;
import android.os.IInterface;

import app.stub.CustomBinderStub;

import binder.proxy.RemoteProxy;

/** The local side of an {@link a_2}, and the factory that turns a received binder back into one. */
public class b extends CustomBinderStub implements a_2 {
    public static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    public b() {
        super(DESCRIPTOR);
    }

    /**
     * Returns null for null, the local object when the binder lives in this process, and otherwise
     * a proxy over the binder.
     */
    public static a_2 w(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof a_2) {
            return (a_2) local;
        }
        return new Proxy(binder);
    }

    /** A remote {@link a_2}. */
    static final class Proxy extends RemoteProxy implements a_2 {
        Proxy(IBinder binder) {
            super(binder, DESCRIPTOR, 0);
        }
    }
}
