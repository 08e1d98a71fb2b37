/*
 * Wraps one InitSsu call on the service's SimInterface as a suspend lambda so that it can run
 * through coroutine machinery such as DeviceUnlockStub's CoroutineRunner. invoke builds a fresh
 * instance for the given continuation via create and runs invokeSuspend at once. The work has no
 * suspension point.
 */
package app.unlock;

import kotlin.jvm.functions.Function2;

import util.Strings;

import ssu.SimInterface;

import timber.log.Timber;

import kotlinx.coroutines.CoroutineScope;

import com.samsung.ssu.service.DeviceUnlockService;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

// Initialises the unlock and maps the return code to 1 (code 0), 255 (code 64) or 5 (any other code).
public final class UnlockInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DeviceUnlockService service;

    public UnlockInitCoroutine(DeviceUnlockService deviceUnlockService, Continuation completion) {
        super(2, completion);
        this.service = deviceUnlockService;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UnlockInitCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SimInterface simInterface = service.caller;
        // With no caller set, the method fails with an UninitializedPropertyAccessException naming
        // daemonConnector, and InitSsu is never called.
        if (simInterface == null) {
            Intrinsics.throwUninitializedPropertyAccessException("daemonConnector");
            throw null;
        }
        // The byte 16 and the two null arguments are passed as they stand; only the return code of
        // the result is used, and it is logged before it is mapped.
        int GetReturnCode = simInterface.InitSsu((byte) 16, null, null).GetReturnCode();
        Timber.i(Strings.concat(GetReturnCode, "retCode:"), new Object[0]);
        return new Integer(GetReturnCode != 0 ? GetReturnCode != 64 ? 5 : 255 : 1);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new UnlockInitCoroutine(service, completion);
    }
}
