/*
 * Launches the app's launcher activity under Robolectric, with device properties taken from the
 * device JVM property. It lays the window out at 1080 by 1920 and prints the app name, the
 * activity class, the action bar title and the text of every visible TextView. It asserts nothing
 * and fails only if parsing, launch, resolution or layout throws.
 */
package com.samsung.ssu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowSystemProperties;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as a launcher does and prints what the launcher screen shows.
 * Device facts are system properties, given as -Ddevice=key=value,key=value (see README).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Entries split on commas and each at its first '=', so a value may contain '=' but not
        // ','. Entries without '=' or with an empty key (eq 0) are skipped, and an unset property
        // yields one empty entry that is ignored.
        for (String pair : System.getProperty("device", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                ShadowSystemProperties.override(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // targetActivity is set only when the launcher entry resolves to an activity-alias; for a
        // plain activity it is null and Class.forName throws.
        String target = app.getPackageManager().resolveActivity(launch, 0).activityInfo.targetActivity;
        Class<? extends Activity> type = Class.forName(target).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        // Idling runs work the activity posted during setup before the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // Exact measure specs give every view the size it would have on a 1080 by 1920 window
        // before the tree is walked.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("== " + app.getString(R.string.app_name) + ": " + type.getSimpleName()
                + " (action bar: " + ((AppCompatActivity) activity).getSupportActionBar().getTitle() + ")");
        print(root);
    }

    /**
     * Walks the tree depth-first in child order. A view that is not VISIBLE cuts off its whole
     * subtree, so text inside a GONE or INVISIBLE parent is never printed, and empty TextViews
     * print nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
