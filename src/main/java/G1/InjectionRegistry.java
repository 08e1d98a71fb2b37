/*
 * Builds the app's shared objects once, in a fixed order, in the constructor; inject(Object) then
 * hands them out by runtime type to the application and to each component the system creates. The
 * order is: property reader, device state from it, the bus, the caller and holder providers, the
 * schedulers, the bus initializers and the view-model factory. Later steps capture earlier locals
 * in lambdas, so they depend on this order. Every injected component of a type gets the same
 * instances, so state kept in the bus, resolver or device state is shared across the app.
 */
package G1;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import app.notify.ComponentEventSource;
import app.notify.DependencyProvider;
import app.notify.ProviderFactory;
import app.notify2.NotificationFactory;
import app.notify2.NotificationFactoryProvider;

import app.di.AndroidInjector;

import app.rx.mainthread.MainThreadSchedulers;

import bus.EventProcessor;

import com.samsung.ssu.SsuApplication;
import com.samsung.ssu.SsuCaller;
import com.samsung.ssu.SsuDynamicMenuProvider;
import com.samsung.ssu.SsuEventReceiver;
import com.samsung.ssu.fcm.SsuFirebaseMessagingService;
import com.samsung.ssu.lock.SsuKeystringFragment;
import com.samsung.ssu.lock.SsuNetworkLock;
import com.samsung.ssu.provider.SsuLockStateProvider;
import com.samsung.ssu.service.DeviceUnlockService;
import com.samsung.ssu.unlock.MainActivity;
import com.samsung.ssu.unlock.SsuFragment;
import com.samsung.ssu.unlock.SsuHelpActivity;

import device.DeviceState;

import E0.IndexedFactory;

import factory.ViewModelFactory;

import inject.InstanceFactory;
import inject.Provider;

import java.util.List;
import java.util.Map;

import reactive.IoScheduler;

import scoping.DoubleCheck;

import selvaza.flow.SelvaZaViewModel;
import selvaza.flow.SelvaZaViewModelFactory;
import selvaza.flow.SsuHolder;

import ssu.properties.SsuPropertyReader;

/**
 * The app's object graph, built once per Application, and the injector that fills the injected
 * fields of every component. A target of any other type is left as it is.
 */
public final class InjectionRegistry implements AndroidInjector {
    public final Application application;
    public final boolean debugMode;
    public final SsuPropertyReader resolver;
    public final DeviceState deviceState;
    /** The event bus, bound to every bus field type. */
    public final EventProcessor bus;
    /** The SIM-lock daemon client, created on first use: loading the library never runs at start. */
    public final Provider callerProvider;
    public final Provider holderProvider;
    public final IoScheduler ioScheduler;
    public final IoScheduler mainScheduler;
    /** The initializers that subscribe to the bus: ComponentEventSource, then NotificationFactory. */
    public final List<H1.EventHandler> initializers;
    public final ViewModelFactory viewModelFactory;

    public InjectionRegistry(IndexedFactory module, IndexedFactory otherModule, Application application) {
        this.application = application;
        // FLAG_DEBUGGABLE is a single bit (0x2). Masking it out and comparing with zero gives true
        // only when that bit is set: flags 0x2 gives true, flags 0x0 gives false.
        this.debugMode = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        SsuPropertyReader resolver = new SsuPropertyReader(application);
        this.resolver = resolver;
        // The device state is built from the same reader, so both must exist before the providers
        // below capture them.
        DeviceState deviceState = DeviceState.from(resolver);
        this.deviceState = deviceState;
        EventProcessor bus = new EventProcessor();
        this.bus = bus;
        Provider callerProvider = DoubleCheck.provider(() -> new SsuCaller());
        this.callerProvider = callerProvider;
        // The holder lambda calls callerProvider.get(), so the first request for a holder also
        // reaches the caller provider.
        this.holderProvider = DoubleCheck.provider(() -> new SsuHolder((SsuCaller) callerProvider.get()));
        // The first argument picks the binding DependencyProvider serves: 2 wraps the Application,
        // 1 below yields the I/O scheduler from module, and 0 yields the ComponentEventSource.
        DependencyProvider applicationProvider = new DependencyProvider(2, application);
        // get() runs immediately, so the scheduler exists before any component is injected.
        this.ioScheduler = (IoScheduler) new DependencyProvider(1, module).get();
        // The main-thread scheduler is a shared static and is not created here.
        this.mainScheduler = MainThreadSchedulers.mainThread;

        // Both initializers are created eagerly, each from providers that return the deviceState
        // and resolver captured above.
        ComponentEventSource componentEventSource = (ComponentEventSource)
                new DependencyProvider(0, new ProviderFactory(applicationProvider, () -> deviceState)).get();
        NotificationFactory notificationFactory = (NotificationFactory)
                new NotificationFactoryProvider(applicationProvider, () -> deviceState, () -> resolver).get();
        // List.of gives an unmodifiable list, so the application cannot add or remove
        // initializers. It also rejects null elements, so a null result from either provider fails
        // here.
        this.initializers = List.of(componentEventSource, notificationFactory);

        // Copied to a local so that the lambda below captures the scheduler itself rather than
        // this registry.
        IoScheduler mainScheduler = this.mainScheduler;
        SelvaZaViewModelFactory viewModelProvider = new SelvaZaViewModelFactory(new InstanceFactory(application),
                holderProvider, () -> deviceState, DoubleCheck.provider(() -> bus), new InstanceFactory(ioScheduler),
                DoubleCheck.provider(() -> mainScheduler), () -> resolver);
        // The map holds only SelvaZaViewModel, so that is the only view-model class with a
        // provider here.
        this.viewModelFactory = new ViewModelFactory(Map.of(SelvaZaViewModel.class, viewModelProvider));
    }

    @Override
    public void inject(Object target) {
        // The branches are tested in order and the first matching type wins. A class that matches
        // two listed types gets only the fields of the earlier branch.
        if (target instanceof SsuApplication) {
            SsuApplication app = (SsuApplication) target;
            app.debugMode = debugMode;
            app.initializers = initializers;
            app.moduleConfig = bus;
            // The application keeps this registry as androidInjector and the bus under the name
            // moduleConfig.
            app.androidInjector = this;
        } else if (target instanceof SsuEventReceiver) {
            SsuEventReceiver receiver = (SsuEventReceiver) target;
            // The caller is requested only when a component that needs it is injected, not in the
            // constructor.
            receiver.caller = (SsuCaller) callerProvider.get();
            receiver.statusStore = resolver;
            receiver.featureConfig = deviceState;
            receiver.eventBus = bus;
        } else if (target instanceof SsuDynamicMenuProvider) {
            SsuDynamicMenuProvider provider = (SsuDynamicMenuProvider) target;
            // isTablet is read once, at injection; the provider keeps the boolean, so a later
            // change is not seen.
            provider.alternativeUnlockSummary = resolver.isTablet();
            provider.statusStore = resolver;
            provider.unlockState = deviceState;
        } else if (target instanceof SsuLockStateProvider) {
            ((SsuLockStateProvider) target).stateSource = resolver;
        } else if (target instanceof DeviceUnlockService) {
            ((DeviceUnlockService) target).caller = (SsuCaller) callerProvider.get();
        } else if (target instanceof SsuFirebaseMessagingService) {
            SsuFirebaseMessagingService service = (SsuFirebaseMessagingService) target;
            service.networkPushConfig = deviceState;
            service.caller = (SsuCaller) callerProvider.get();
            // The same bus object is handed out under different field names: moduleConfig,
            // eventBus, messageDispatcher and eventLogger.
            service.messageDispatcher = bus;
        } else if (target instanceof SsuNetworkLock) {
            SsuNetworkLock activity = (SsuNetworkLock) target;
            activity.ssuStatusStore = resolver;
            activity.deviceInfo = deviceState;
            activity.eventLogger = bus;
        } else if (target instanceof MainActivity) {
            MainActivity activity = (MainActivity) target;
            // MainActivity, SsuFragment and SsuKeystringFragment all receive this one
            // ViewModelFactory instance.
            activity.viewModelFactory = viewModelFactory;
            activity.settings = deviceState;
        } else if (target instanceof SsuHelpActivity) {
            ((SsuHelpActivity) target).settings = deviceState;
        } else if (target instanceof SsuFragment) {
            SsuFragment fragment = (SsuFragment) target;
            // The field names are used as they stand; the fragment gets the same factory, device
            // state and resolver as the other targets.
            fragment.mViewModeFactoryl = viewModelFactory;
            fragment.m_de = deviceState;
            fragment.mResolve = resolver;
        } else if (target instanceof SsuKeystringFragment) {
            ((SsuKeystringFragment) target).viewModelFactory = viewModelFactory;
        }
    }
}
