package app.emoji.init;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.PackageManager;

import app.util.MessagingCompat;

import com.samsung.ssu.TestDevice;

import eventstore.EventStore;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import transport.RuntimeComponent;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class EmojiInitializerTest {
    // The shared initializer loads in the background, builds the runtime and answers package queries.
    @Test
    public void initializerLoadsBuildsAndAnswers() throws Exception {
        Context app = TestDevice.start();
        EmojiInitializer initializer = InitializerHolder.getInstance(app);
        assertSame(initializer, InitializerHolder.getInstance(app));
        assertSame(app, initializer.context);
        String[] outcome = new String[1];
        CountDownLatch reported = new CountDownLatch(1);
        initializer.load(new MessagingCompat() {
            @Override
            public void onFailed(Throwable t) {
                outcome[0] = Thread.currentThread().getName() + ": " + t.getMessage();
                reported.countDown();
            }
        });
        assertTrue(reported.await(10, TimeUnit.SECONDS));
        assertEquals("EmojiCompatInitializer: EmojiCompat font provider not available on this device.", outcome[0]);
        RuntimeComponent component = initializer.buildComponent();
        assertSame(component.executorProvider.get(), component.executorProvider.get());
        assertTrue(component.storeProvider.get() instanceof EventStore);
        assertNotNull(component.runtimeProvider.get());
        assertEquals(app.getPackageName(), initializer.getPackageInfo(0, app.getPackageName()).packageName);
        assertThrows(PackageManager.NameNotFoundException.class, () -> initializer.getPackageInfo(0, "no.such.app"));
        assertFalse(initializer.isCallerInstantApp());
        assertEquals("android.content.Context must be set",
                assertThrows(IllegalStateException.class, () -> new EmojiInitializer().buildComponent()).getMessage());
    }
}
