package app.unlock;

import A2.p_2;

import B.e_2;

import ssu.SimInterface;

import I2.o_2;

import com.samsung.ssu.service.DeviceUnlockService;

import s2.d_2;

import u2.f;

// Initialises the unlock and maps the return code to 1 (code 0), 255 (code 64) or 5 (any other code).
public final class UnlockInitCoroutine extends f implements p_2 {
    public final DeviceUnlockService service;

    public UnlockInitCoroutine(DeviceUnlockService deviceUnlockService, d_2 completion) {
        super(completion);
        this.service = deviceUnlockService;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        return ((UnlockInitCoroutine) a((o_2) obj, (d_2) obj2)).f(q2.f.c);
    }

    @Override
    public final Object f(Object obj) {
        a1.b.e0(obj);
        SimInterface simInterface = service.caller;
        if (simInterface == null) {
            B2.f.g("daemonConnector");
            throw null;
        }
        // The result of InitSsu is used without a null check.
        int GetReturnCode = simInterface.InitSsu((byte) 16, null, null).GetReturnCode();
        L2.d_2.c.j(e_2.d(GetReturnCode, "retCode:"), new Object[0]);
        // Example: return code 64 gives 255, 0 gives 1, and 3 gives 5.
        return new Integer(GetReturnCode != 0 ? GetReturnCode != 64 ? 5 : 255 : 1);
    }

    @Override
    public final d_2 a(Object obj, d_2 completion) {
        return new UnlockInitCoroutine(service, completion);
    }
}
