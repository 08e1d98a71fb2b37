/*
 * A binder stub and proxy pair for IObjectWrapper under one fixed descriptor. A local instance is
 * the stub itself, and asInterface turns an incoming binder into either that local object or a
 * Proxy.
 */
package app.ipc.proxy;

import android.os.IBinder;
import android.os.IInterface;

import app.stub.CustomBinderStub;

import binder.proxy.RemoteProxy;

/** The local side of an {@link IObjectWrapper}, and the factory that turns a received binder back into one. */
public class ObjectWrapper extends CustomBinderStub implements IObjectWrapper {
    public static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    public ObjectWrapper() {
        super(DESCRIPTOR);
    }

    /**
     * Returns null for null, the local object when the binder lives in this process, and otherwise
     * a proxy over the binder.
     */
    public static IObjectWrapper asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // queryLocalInterface returns an object only when the binder was created in this process
        // and registered under this descriptor, so no proxy is needed for a local call.
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof IObjectWrapper) {
            return (IObjectWrapper) local;
        }
        return new Proxy(binder);
    }

    /** A remote {@link IObjectWrapper}. */
    static final class Proxy extends RemoteProxy implements IObjectWrapper {
        Proxy(IBinder binder) {
            super(binder, DESCRIPTOR, 0);
        }
    }
}
