/*
 * Application entry point that runs dependency injection once, then sets up logging and runs the
 * injected initializers. onCreate calls createAndInject, which runs the platform onCreate and then
 * ensureInjected. Only after that are debugMode, initializers and moduleConfig read.
 * ensureInjected uses double-checked locking on the volatile androidInjector field, so concurrent
 * callers of androidInjector() run the registry only while the field is still null.
 */
package com.samsung.ssu;

import A1.ApplicationConfig;

import E0.IndexedFactory;

import G1.InjectionRegistry;

import H1.EventHandler;

import timber.log.Timber;

import app.di.AndroidInjector;
import app.di.HasAndroidInjector;

import android.app.Application;

import java.util.List;

import m2.ModuleConfig;

public class SsuApplication extends Application implements HasAndroidInjector {
    public boolean debugMode;
    public List<EventHandler> initializers;
    public ModuleConfig moduleConfig;
    /**
     * Volatile so the unlocked null check in ensureInjected sees an injector that another thread
     * fully published.
     */
    public volatile AndroidInjector androidInjector;

    @Override
    public final void onCreate() {
        this.createAndInject();

        try {
            // The logging level is chosen from debugMode, which is read only after injection has
            // run.
            Timber.plant(new ApplicationConfig(debugMode ? 2 : 4));
            Timber.i("Application Created", new Object[0]);

            // A null initializers list or a null handler throws NullPointerException. The catch
            // logs it instead of failing startup, but handlers after the failing one are skipped.
            for(EventHandler handler : initializers) {
                handler.initialize(moduleConfig);
            }
        } catch (NullPointerException e) {
            Timber.e(e, "Exception caught");
        }
    }

    public final void createAndInject() {
        super.onCreate();
        this.ensureInjected();
    }

    public final void ensureInjected() {
        if(this.androidInjector == null) {
            synchronized(this) {
                if(this.androidInjector == null) {
                    new InjectionRegistry(new IndexedFactory(4), new IndexedFactory(3), this).inject(this);
                    // If androidInjector is still null after inject, injection did not fill this
                    // object, and this check turns that into an immediate startup error.
                    if(this.androidInjector == null) {
                        throw new IllegalStateException("The AndroidInjector returned from applicationInjector() did not inject the DaggerApplication");
                    }
                }
            }
        }
    }

    @Override
    public final AndroidInjector androidInjector() {
        this.ensureInjected();
        return this.androidInjector;
    }
}
