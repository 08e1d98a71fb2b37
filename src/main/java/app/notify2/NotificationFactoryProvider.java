/*
 * Builds a new NotificationFactory on each get call, pulling the context, device state and
 * resolver from their providers at that moment.
 */
package app.notify2;

import android.content.Context;

import binding.ValueFactory;

import device.DeviceState;

import inject.Provider;

import ssu.properties.SelvaZaResolver;

public final class NotificationFactoryProvider implements ValueFactory {

    public final Provider contextProvider;
    public final Provider modelConfigProvider;
    public final Provider devicePropertyProvider;

    public NotificationFactoryProvider(Provider contextProvider, Provider modelConfigProvider, Provider devicePropertyProvider) {
        this.contextProvider = contextProvider;
        this.modelConfigProvider = modelConfigProvider;
        this.devicePropertyProvider = devicePropertyProvider;
    }

    /**
     * Nothing is cached, so two calls give two factories; a provider that returns the wrong type
     * fails here with ClassCastException.
     */
    @Override
    public Object get() {
        return new NotificationFactory((Context) this.contextProvider.get(),
                (DeviceState) this.modelConfigProvider.get(),
                (SelvaZaResolver) this.devicePropertyProvider.get());
    }
}
