package app.unlock;

import A2.p_2;

import I2.o_2;

import ssu.SimInterface;

import com.samsung.ssu.SsuResult;
import com.samsung.ssu.service.DeviceUnlockService;

import s2.d_2;

import u2.f;

// Reads the SIM lock status and maps it to 0 (status 0), 1 (status 16) or 2 (any other status or no result).
public final class UnlockStatusCoroutine extends f implements p_2 {
    public final DeviceUnlockService service;

    public UnlockStatusCoroutine(DeviceUnlockService deviceUnlockService, d_2 completion) {
        super(completion);
        this.service = deviceUnlockService;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        // Each call builds a fresh instance bound to the given completion and runs f on it.
        return ((UnlockStatusCoroutine) a((o_2) obj, (d_2) obj2)).f(q2.f.c);
    }

    @Override
    public final Object f(Object obj) {
        a1.b.e0(obj);
        SimInterface simInterface = service.caller;
        Byte b = null;
        // Without a caller the method never reaches GetSimState. If g returns, throw null ends it
        // with a NullPointerException.
        if (simInterface == null) {
            B2.f.g("daemonConnector");
            throw null;
        }
        SsuResult GetSimState = simInterface.GetSimState();
        StringBuilder sb = new StringBuilder("status:");
        sb.append(GetSimState != null ? Byte.valueOf(GetSimState.GetLockStatus()) : null);
        L2.d_2.c.j(sb.toString(), new Object[0]);
        if (GetSimState != null) {
            // GetLockStatus is read again here. The mapping uses this read, not the logged one.
            b = Byte.valueOf(GetSimState.GetLockStatus());
        }
        // Example: lock status 16 gives 1, 5 gives 2, and a null result gives 2.
        return new Integer((b == null || b.byteValue() != 0) ? (b == null || b.byteValue() != 16) ? 2 : 1 : 0);
    }

    @Override
    public final d_2 a(Object obj, d_2 completion) {
        return new UnlockStatusCoroutine(service, completion);
    }
}
