package compat;

import android.app.ActivityOptions;

/**
 * ActivityOptions settings of API 34 and above.
 */
public final class ActivityOptionsHelper {
    private ActivityOptionsHelper() {
    }

    /**
     * Lets a PendingIntent built with these options start its activity from the background.
     */
    public static void configure(final ActivityOptions options) {
        options.setPendingIntentCreatorBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
    }
}
