/*
 * Turns one of the app's own components on or off by class name.
 */
package app.ipc.proxy;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Enables or disables one of the app's own components.
 */
public final class PackageToggler {
    private PackageToggler() {
    }

    public static void setComponentEnabled(Context context, String className, boolean enabled) {
        // DONT_KILL_APP keeps the running process alive after the change. The setting persists
        // until it is changed again and overrides the manifest default.
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, className),
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
}
