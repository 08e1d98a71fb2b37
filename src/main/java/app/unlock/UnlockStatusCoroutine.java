package app.unlock;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import ssu.SimInterface;

import timber.log.Timber;

import com.samsung.ssu.SsuResult;
import com.samsung.ssu.service.DeviceUnlockService;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

// Reads the SIM lock status and maps it to 0 (status 0), 1 (status 16) or 2 (any other status or no result).
public final class UnlockStatusCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DeviceUnlockService service;

    public UnlockStatusCoroutine(DeviceUnlockService deviceUnlockService, Continuation completion) {
        super(2, completion);
        this.service = deviceUnlockService;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance bound to the given completion and runs invokeSuspend on it.
        return ((UnlockStatusCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SimInterface simInterface = service.caller;
        Byte b = null;
        // Without a caller the method never reaches GetSimState. If it returns, throw null ends it
        // with a NullPointerException.
        if (simInterface == null) {
            Intrinsics.throwUninitializedPropertyAccessException("daemonConnector");
            throw null;
        }
        SsuResult GetSimState = simInterface.GetSimState();
        StringBuilder sb = new StringBuilder("status:");
        sb.append(GetSimState != null ? Byte.valueOf(GetSimState.GetLockStatus()) : null);
        Timber.i(sb.toString(), new Object[0]);
        if (GetSimState != null) {
            // GetLockStatus is read again here. The mapping uses this read, not the logged one.
            b = Byte.valueOf(GetSimState.GetLockStatus());
        }
        // Example: lock status 16 gives 1, 5 gives 2, and a null result gives 2.
        return new Integer((b == null || b.byteValue() != 0) ? (b == null || b.byteValue() != 16) ? 2 : 1 : 0);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new UnlockStatusCoroutine(service, completion);
    }
}
