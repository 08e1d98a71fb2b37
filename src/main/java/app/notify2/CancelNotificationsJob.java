package app.notify2;

import android.app.NotificationManager;

import app.util.MessagingCompat;

import common.Unit;

import coroutine.Completion;

import functions.BinaryFunction;

import java.util.Arrays;

import scope.TaskScope;

import tasks.SuspendTask;

public final class CancelNotificationsJob extends SuspendTask implements BinaryFunction {
    public final NotificationFactory factory;
    public final String state;

    public CancelNotificationsJob(NotificationFactory notificationFactory, String str, Completion continuation) {
        super(continuation);
        this.factory = notificationFactory;
        this.state = str;
    }

    @Override
    public final Completion create(Object obj, Completion continuation) {
        // obj is ignored. The new job copies factory and state and binds only the new
        // continuation.
        CancelNotificationsJob job = new CancelNotificationsJob(this.factory, this.state, continuation);
        return job;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body of a fresh job bound to the given continuation, resumed with Unit.
        return ((CancelNotificationsJob) create((TaskScope) obj, (Completion) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Cancels all notifications when the state is one of these and the model config allows it.
    @Override
    public final Object invokeSuspend(Object obj) {
        MessagingCompat.unwrapFailure(obj);
        NotificationFactory notificationFactory = this.factory;
        // The single & evaluates isSupported() even when enabled is false. The state must match
        // one of the three strings exactly; null or any other state leaves notifications
        // untouched.
        if ((notificationFactory.modelConfig.isSupported() & notificationFactory.modelConfig.enabled) && Arrays.asList("LOADED", "READY", "ABSENT").contains(this.state)) {
            NotificationManager notificationManager = this.factory.notificationManager;
            notificationManager.cancelAll();
        }
        return Unit.INSTANCE;
    }
}
