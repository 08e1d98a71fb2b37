package app.notify;

import kotlin.jvm.internal.Intrinsics;

import app.inject.Provider;

import reactive.IoScheduler;

import app.rx.schedulers.IoSchedulers;

import app.di.ControllerFactory;

import android.app.Application;

/**
 * One Provider class serves three bindings. id selects both the return value and the cast applied
 * to dependency, so the two must match.
 */
public final class DependencyProvider implements Provider {
    public final int id;
    public final Object dependency;

    public DependencyProvider(final int id, final Object dependency) {
        this.id = id;
        this.dependency = dependency;
    }

    @Override
    public final Object get() {
        switch (id) {
            case 0:
                // A new ComponentEventSource is built on every call; nothing is cached here.
                return new ComponentEventSource((AppComponents)((ProviderFactory) dependency).get());
            case 1:
                ((ControllerFactory) dependency).getClass();
                final IoScheduler io = IoSchedulers.IO;
                Intrinsics.checkNotNullExpressionValue(io, "io(...)");
                return io;
            default:
                // Any id other than 0 or 1 returns the dependency as an Application.
                return (Application) dependency;
        }
    }
}
