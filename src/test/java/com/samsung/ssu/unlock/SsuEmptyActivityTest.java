/*
 * Robolectric test that starts the app as a supported CCT device and checks that SsuEmptyActivity
 * is already finishing once set up, so it never shows anything of its own.
 */
package com.samsung.ssu.unlock;

import static org.junit.Assert.assertTrue;

import com.samsung.ssu.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SsuEmptyActivityTest {
    /** The empty activity finishes at once. */
    @Test
    public void finishesAtOnce() {
        TestDevice.start("ro.boot.carrierid", "CCT", "ssu.support", "1");
        assertTrue(Robolectric.buildActivity(SsuEmptyActivity.class).setup().get().isFinishing());
    }
}
