package app.sim.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import app.coroutine.errors.ErrorHandler;

import com.samsung.ssu.TestDevice;

import components.ComponentBinding;
import components.ComponentContainer;

import deviceinfo.DeviceInfo;

import dispatch.DelayedRunnable;

import events.PersistedEvent;

import eventstore.EventStore;
import eventstore.SchemaManager;
import eventstore.StoredEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import messaging.TokenRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowTrace;

import priority.Priority;

import properties.AppProperty;

import tasks.Task;

import upload.StoreHolder;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SsuTaskAdapterLibraryTest {
    // loadEvents, execute: events load by priority up to the limit with metadata; ids delete; drops count up.
    @Test
    public void storeKindsLoadDeleteAndCountEvents() {
        EventStore store = new EventStore(new SchemaManager(TestDevice.start(), null), new EventStore.Config(3));
        SQLiteDatabase db = store.database();
        db.execSQL("INSERT INTO transport_contexts VALUES (1, 'b', 1, NULL), (2, 'b', 0, NULL)");
        db.execSQL("INSERT INTO events VALUES (1, 1, 't', 0, x'00'), (2, 2, 't', 0, x'00'),"
                + " (3, 1, 't', 0, x'00'), (4, 2, 't', 0, x'00')");
        db.execSQL("INSERT INTO event_metadata VALUES (1, 4, 'k', 'v')");
        List<?> events = (List<?>) new SsuTaskAdapter(store, 0, new PersistedEvent("b", Priority.DEFAULT, null))
                .loadEvents(db);
        List<Long> ids = new ArrayList<>();
        for (Object event : events) {
            ids.add(((StoredEvent) event).id);
        }
        assertEquals(Arrays.asList(2L, 4L, 1L), ids);
        assertEquals(Collections.singletonMap("k", "v"), ((StoredEvent) events.get(1)).body.metadata);
        assertEquals(Collections.emptyMap(), ((StoredEvent) events.get(0)).body.metadata);
        StoreHolder holder = new StoreHolder(store, store);
        new SsuTaskAdapter(holder, 6, Arrays.asList(1L, 4L)).execute();
        assertEquals("2,3", DatabaseUtils.stringForQuery(db, "SELECT group_concat(_id) FROM events", null));
        HashMap<String, Integer> dropped = new HashMap<>(Collections.singletonMap("src", 2));
        for (String count : new String[] {"src 5 2", "src 5 4"}) {
            new SsuTaskAdapter(holder, 0, dropped).execute();
            assertEquals(count, DatabaseUtils.stringForQuery(db,
                    "SELECT log_source || ' ' || reason || ' ' || events_dropped_count FROM log_event_dropped", null));
        }
        db.close();
    }

    // create: kind 11 reads app facts; other kinds run the factory inside a trace section, even when it throws.
    @Test
    public void createReadsAppFactsAndTracesFactories() {
        Context app = TestDevice.start();
        ComponentContainer container = type -> app;
        DeviceInfo target = (DeviceInfo) new SsuTaskAdapter("n", 11, new AppProperty(3)).create(container);
        assertEquals("n", target.name);
        assertEquals(String.valueOf(app.getApplicationInfo().targetSdkVersion), target.version);
        assertEquals("", ((DeviceInfo) new SsuTaskAdapter("n", 11, new AppProperty(5)).create(container)).version);
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "a b/c");
        assertEquals("a_b_c", ((DeviceInfo) new SsuTaskAdapter("n", 11, new AppProperty(0)).create(container)).version);
        assertSame(app, new SsuTaskAdapter("tag", 0, new ComponentBinding(c -> c.get(Context.class))).create(container));
        assertThrows(IllegalStateException.class, () -> new SsuTaskAdapter("tag", 0, new ComponentBinding(c -> {
            throw new IllegalStateException();
        })).create(container));
        assertTrue(ShadowTrace.getPreviousSections().contains("tag"));
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
    }

    // cancel, removeEntry, onTokenResult: the delayed runnable never runs; the entry goes; the intent is handled.
    @Test
    public void cancelRemoveAndHandle() {
        boolean[] ran = {false};
        DelayedRunnable runnable = () -> ran[0] = true;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(runnable, 1000);
        new SsuTaskAdapter(new ErrorHandler(handler), 2, runnable).cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(ran[0]);
        TokenRegistry registry = new TokenRegistry();
        Task<String> task = new Task<>();
        registry.tokens.put("k", task);
        assertSame(task, new SsuTaskAdapter(registry, 0, "k").removeEntry(task));
        assertTrue(registry.tokens.isEmpty());
        Intent intent = new Intent("x");
        List<Intent> handled = new ArrayList<>();
        SsuTaskAdapter listener = new SsuTaskAdapter((messaging.IntentHandler) handled::add, 1, intent);
        task.addOnCompleteListener(listener);
        task.setResult("t");
        Task<String> failed = new Task<>();
        failed.setError(new Exception());
        failed.addOnCompleteListener(listener);
        assertEquals(Arrays.asList(intent, intent), handled);
    }
}
