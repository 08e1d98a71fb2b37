/*
 * Coroutine body that cancels every notification through the factory's NotificationManager. create
 * copies the factory and state into a fresh job bound to the new continuation. invoke builds such
 * a job and runs it at once, returning Unit.
 */
package app.notify2;

import android.app.NotificationManager;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import java.util.Arrays;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class CancelNotificationsJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NotificationFactory factory;
    public final String state;

    public CancelNotificationsJob(NotificationFactory notificationFactory, String str, Continuation continuation) {
        super(2, continuation);
        this.factory = notificationFactory;
        this.state = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CancelNotificationsJob job = new CancelNotificationsJob(this.factory, this.state, continuation);
        return job;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CancelNotificationsJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Cancels all notifications when the state is one of these and the model config allows it.
    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the job was resumed with a failure, before any work is done.
        ResultKt.throwOnFailure(obj);
        NotificationFactory notificationFactory = this.factory;
        // Non-short-circuit & means isSupported() is called even when enabled is false; for
        // example, state READY with both true cancels everything, while state LOADING does
        // nothing.
        if ((notificationFactory.modelConfig.isSupported() & notificationFactory.modelConfig.enabled) && Arrays.asList("LOADED", "READY", "ABSENT").contains(this.state)) {
            NotificationManager notificationManager = this.factory.notificationManager;
            notificationManager.cancelAll();
        }
        return Unit.INSTANCE;
    }
}
