package app.ipc.proxy;

import android.os.IInterface;

/** An object handed across a binder by reference. */
public interface IObjectWrapper extends IInterface {
}
