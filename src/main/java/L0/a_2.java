package L0;

import android.os.IInterface;

/** An object handed across a binder by reference. */
public interface a_2 extends IInterface {
}
