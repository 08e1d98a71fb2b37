package app.notify;

import kotlin.jvm.internal.Intrinsics;

import app.event.EventHandler;

import app.rx.internal.ObservedFlowable;
import app.rx.mainthread.MainThreadScheduler;
import app.rx.mainthread.MainThreadSchedulers;
import app.rx.source.EventFlowable;
import app.rx.subscriber.CallbackSubscriber;

/**
 * Event handler that enables or disables app components according to DeviceState flags, running on
 * the main thread.
 */
public final class ComponentEventSource implements EventHandler {
    public final AppComponents componentController;

    public ComponentEventSource(final AppComponents componentController) {
        Intrinsics.checkNotNullParameter(componentController, "componentController");
        this.componentController = componentController;
    }

    @Override
    public final CallbackSubscriber observe(EventFlowable eventFlowable) {
        Intrinsics.checkNotNullParameter(eventFlowable, "eventFlowable");
        MainThreadScheduler mainThread = MainThreadSchedulers.mainThread;
        // If the main-thread scheduler is unset, this throws before anything is subscribed.
        if (mainThread != null) {
            ObservedFlowable observed = eventFlowable.observeOn(mainThread);
            // Mode 0 selects the component-toggling branch of NetworkNoticeAction.
            NetworkNoticeAction action = new NetworkNoticeAction(this, 0);
            FunctionConsumer consumer = new FunctionConsumer(0, action);
            CallbackSubscriber subscriber = new CallbackSubscriber(consumer);
            observed.subscribe(subscriber);
            // Returned so the caller holds the subscription.
            return subscriber;
        }
        throw new NullPointerException("scheduler == null");
    }
}
