/*
 * Supplies SelvaZaViewModel instances to the injection graph. Each get builds a new one from the
 * current provider values and then sets its ssuProperties field.
 */
package selvaza.flow;

import android.app.Application;

import device.DeviceState;

import inject.InstanceFactory;
import inject.Provider;

import bus.EventProcessor;

import reactive.IoScheduler;

import ssu.properties.SelvaZaResolver;

/**
 * Builds a SelvaZaViewModel from its providers; each get queries every provider except
 * applicationProvider, whose field instance is read directly.
 */
public final class SelvaZaViewModelFactory implements Provider {
  public final InstanceFactory applicationProvider;
  public final Provider holderProvider;
  public final Provider ssuSourceProvider;
  public final Provider factoryProvider;
  public final InstanceFactory subscribeSchedulerProvider;
  public final Provider observeSchedulerProvider;
  public final Provider ssuPropertiesProvider;

  public SelvaZaViewModelFactory(
      InstanceFactory applicationProvider, Provider holderProvider,
      Provider ssuSourceProvider, Provider factoryProvider,
      InstanceFactory subscribeSchedulerProvider, Provider observeSchedulerProvider,
      Provider ssuPropertiesProvider) {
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
    Application application = (Application) this.applicationProvider.instance;
    SsuHolder ssuHolder = (SsuHolder) this.holderProvider.get();
    DeviceState deviceState = (DeviceState) this.ssuSourceProvider.get();
    EventProcessor flowable = (EventProcessor) this.factoryProvider.get();
    // The first scheduler subscribes the reads and also observes factory events; the second
    // receives the read results.
    IoScheduler ioScheduler = (IoScheduler) this.subscribeSchedulerProvider.get();
    IoScheduler ioScheduler2 = (IoScheduler) this.observeSchedulerProvider.get();
    // The constructor already starts the first lock-state read here, before ssuProperties is set
    // below.
    SelvaZaViewModel selvaZaViewModel = new SelvaZaViewModel(
        application, ssuHolder, deviceState, flowable, ioScheduler, ioScheduler2);
    // Cast to SelvaZaResolver, but ActionAdapter later casts it to SsuPropertyReader to read
    // SSU_ERROR, so the provider has to return that class.
    selvaZaViewModel.ssuProperties = (SelvaZaResolver) this.ssuPropertiesProvider.get();
    return selvaZaViewModel;
  }
}
