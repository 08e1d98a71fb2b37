/*
 * Test helper that writes device facts as overridden system properties through Robolectric's
 * shadow, then returns the application or its InjectionRegistry. The properties must be written
 * before the first getApplication call, because the application is created lazily on that call and
 * reads them then.
 */
package com.samsung.ssu;

import G1.InjectionRegistry;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * Sets device facts as system properties, the way the host sets them, and then starts the app.
 * Test classes use {@code @LazyApplication(LazyLoad.ON)}, so SsuApplication is created on the
 * first call here, after the properties are in place.
 */
public final class TestDevice {
    private TestDevice() {
    }

    /** Sets each key/value pair, then returns the started application. */
    public static SsuApplication start(String... keyValues) {
        set(keyValues);
        return (SsuApplication) RuntimeEnvironment.getApplication();
    }

    public static void set(String... keyValues) {
        // Arguments are read as key, value pairs. An odd count throws
        // ArrayIndexOutOfBoundsException when the last key is read.
        for (int i = 0; i < keyValues.length; i += 2) {
            ShadowSystemProperties.override(keyValues[i], keyValues[i + 1]);
        }
    }

    /** The application's object graph, reached the way every component reaches it. */
    public static InjectionRegistry registry() {
        return (InjectionRegistry) ((SsuApplication) RuntimeEnvironment.getApplication()).androidInjector();
    }
}
