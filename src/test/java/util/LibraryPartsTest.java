/*
 * Robolectric tests of small library pieces: CacheKey equality by Api instance and tag, the random
 * sources behind RandomFactory and ThreadLocalRandomSource, fixed shared constants, and
 * SilentExceptionHandler as a coroutine exception handler. The second test replaces the current
 * thread's uncaught-exception handler and restores it in finally so later tests keep default
 * handling.
 */
package util;

import static org.junit.Assert.*;

import app.coroutine.errors.SilentExceptionHandler;
import app.stub.ServiceConstants;
import app.stub.SharedStates;

import data.key.Api;

import data.key.CacheKey;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import util.random.RandomFactory;
import util.random.RandomThreadLocal;
import util.random.ThreadLocalRandomSource;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LibraryPartsTest {
    // Cache keys match on key and tag; random sources per SDK and per thread; shared constants.
    @Test
    public void keysRandomSourcesAndConstants() throws Exception {
        Api api = new Api();
        CacheKey key = new CacheKey(api, "t");
        assertEquals(key, new CacheKey(api, "t"));
        assertEquals(key.hashCode(), new CacheKey(api, "t").hashCode());
        assertEquals(new CacheKey(api, null), new CacheKey(api, null));
        assertNotEquals(key, new CacheKey(api, "u"));
        // Two separately created Api objects do not give equal keys, even with the same tag.
        assertNotEquals(key, new CacheKey(new Api(), "t"));
        assertNotEquals(key, "t");
        // RandomFactory.impl must hand out the calling thread's ThreadLocalRandom object itself.
        assertSame(ThreadLocalRandom.current(), RandomFactory.impl.random());
        ThreadLocalRandomSource source = new ThreadLocalRandomSource();
        Random mine = source.random();
        assertSame(mine, source.random());
        Random[] other = new Random[1];
        // A second thread must get its own Random, so the source keeps one per thread. join also
        // makes the other thread's write to other[0] visible here.
        Thread thread = new Thread(() -> other[0] = source.random());
        thread.start();
        thread.join();
        assertNotSame(mine, other[0]);
        assertEquals(0L, new RandomThreadLocal(1).get());
        assertSame(SharedStates.defaultState, SharedStates.states[0]);
        assertEquals(0, ServiceConstants.defaultValue);
    }

    // The silent handler takes a failed coroutine's exception, so nothing reaches the thread's handler.
    @Test
    public void silentHandlerDropsCoroutineFailures() {
        List<Throwable> uncaught = new ArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> uncaught.add(e));
        try {
            SilentExceptionHandler handler = new SilentExceptionHandler();
            assertSame(handler, handler.get(CoroutineExceptionHandler.Key));
            // UNDISPATCHED runs the block at once on this thread, so the throw happens inside
            // launch and the job is cancelled before launch returns. The handler found under
            // CoroutineExceptionHandler.Key receives the exception in place of the thread's
            // handler.
            Job job = BuildersKt.launch(GlobalScope.INSTANCE, handler, CoroutineStart.UNDISPATCHED, (scope, c) -> {
                throw new IllegalStateException();
            });
            assertTrue(job.isCancelled());
            assertEquals(new ArrayList<>(), uncaught);
        } finally {
            // null hands uncaught exceptions back to the thread group's default handling.
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
    }
}
