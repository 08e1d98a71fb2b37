/*
 * Starts MainActivity on a supported locked device and checks that its binding is a
 * MainActivityBinding. The binding's progress view must be the very view found under the content
 * root, and the binding must be stored as that root's dataBinding tag. A fresh
 * DataBinderMapperImpl is then given the same root with no layout tag, an unknown layout tag and
 * the main activity's layout tag, and the test expects exceptions for the first two and a binding
 * whose progress text is the root's own view for the last.
 */
package com.samsung.ssu;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;

import F1.MainActivityBinding;

import com.samsung.ssu.unlock.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DataBinderMapperImplTest {
    /** The main layout binds to MainActivityBinding; a wrong tag or no tag throws. */
    @Test
    public void bindsMainLayout() {
        TestDevice.start("ro.boot.carrierid", "TMB", "ssu.support", "1", "ssu.status", "lock");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first child of android.R.id.content is the root of the layout the activity inflated.
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(activity.binding instanceof MainActivityBinding);
        assertSame(root.findViewById(R.id.ssu_progress), activity.binding.progressBar);
        assertSame(activity.binding, root.getTag(R.id.dataBinding));

        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        assertThrows(RuntimeException.class, () -> mapper.b(root));
        assertThrows(RuntimeException.class, () -> mapper.c(new View[] {root}));
        // Layout tags take the form layout/<name>_0; other_0 names no layout of this app.
        root.setTag("layout/other_0");
        assertThrows(IllegalArgumentException.class, () -> mapper.b(root));
        root.setTag("layout/main_activity_0");
        assertSame(root.findViewById(R.id.ssu_progress_text), ((MainActivityBinding) mapper.b(root)).progressText);
    }
}
