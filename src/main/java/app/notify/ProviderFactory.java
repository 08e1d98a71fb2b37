package app.notify;

import android.content.Context;

import device.DeviceState;

import inject.Provider;

/**
 * Builds the AppComponents from a context provider and a device state provider.
 */
public final class ProviderFactory implements Provider {
    public final Provider contextProvider;
    public final Provider deviceStateProvider;

    public ProviderFactory(Provider contextProvider, Provider deviceStateProvider) {
        this.contextProvider = contextProvider;
        this.deviceStateProvider = deviceStateProvider;
    }

    @Override
    public Object get() {
        return new AppComponents((Context) contextProvider.get(), (DeviceState) deviceStateProvider.get());
    }
}
