package app.notify;

import android.content.Context;

import device.DeviceState;

/**
 * The app components that are enabled or disabled according to the device state.
 */
public final class AppComponents {
    public static final String MAIN_ACTIVITY = "com.samsung.ssu.unlock.MainActivity";
    /** The launcher entry (an activity-alias of MainActivity). */
    public static final String ICON_ACTIVITY = "com.samsung.ssu.unlock.MainActivityIcon";
    public static final String UNLOCK_SERVICE = "com.samsung.ssu.service.DeviceUnlockService";

    public final Context context;
    public final DeviceState modelConfig;

    public AppComponents(Context context, DeviceState modelConfig) {
        this.context = context;
        this.modelConfig = modelConfig;
    }
}
