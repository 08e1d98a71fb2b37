package selvaza.flow;

import android.app.Application;

import device.DeviceState;

import bus.EventProcessor;

import reactive.IoScheduler;

import ssu.properties.SelvaZaResolver;

/**
 * Builds a SelvaZaViewModel from its providers; each get queries every provider except
 * applicationProvider, whose field b is read directly.
 */
public final class SelvaZaViewModelFactory implements T1.b {
  public final C1.g_2 applicationProvider;
  public final G1.c_2 holderProvider;
  public final p2.a_2 ssuSourceProvider;
  public final G1.c_2 factoryProvider;
  public final C1.g_2 subscribeSchedulerProvider;
  public final G1.c_2 observeSchedulerProvider;
  public final p2.a_2 ssuPropertiesProvider;

  public SelvaZaViewModelFactory(
      C1.g_2 applicationProvider, G1.c_2 holderProvider,
      p2.a_2 ssuSourceProvider, G1.c_2 factoryProvider,
      C1.g_2 subscribeSchedulerProvider, G1.c_2 observeSchedulerProvider,
      p2.a_2 ssuPropertiesProvider) {
    this.applicationProvider = applicationProvider;
    this.holderProvider = holderProvider;
    this.ssuSourceProvider = ssuSourceProvider;
    this.factoryProvider = factoryProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.ssuPropertiesProvider = ssuPropertiesProvider;
  }

  @Override
  public final Object get() {
    Application application = (Application) this.applicationProvider.b;
    SsuHolder ssuHolder = (SsuHolder) this.holderProvider.get();
    DeviceState deviceState = (DeviceState) this.ssuSourceProvider.get();
    EventProcessor flowable = (EventProcessor) this.factoryProvider.get();
    IoScheduler ioScheduler = (IoScheduler) this.subscribeSchedulerProvider.get();
    IoScheduler ioScheduler2 = (IoScheduler) this.observeSchedulerProvider.get();
    SelvaZaViewModel selvaZaViewModel = new SelvaZaViewModel(
        application, ssuHolder, deviceState, flowable, ioScheduler, ioScheduler2);
    // The constructor takes no resolver, so this assignment must follow it; until then
    // ssuProperties is null.
    selvaZaViewModel.ssuProperties = (SelvaZaResolver) this.ssuPropertiesProvider.get();
    return selvaZaViewModel;
  }
}
