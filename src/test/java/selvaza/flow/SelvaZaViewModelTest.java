/*
 * Robolectric tests of SelvaZaViewModel, built through the registry's view model factory after
 * start sets ssu.status for a supported TMB device. The view model reads the lock state from the
 * daemon and publishes three streams: loading on lockStateSubject, the SimState on simStateSubject
 * and failures on eventSubject. Tests poll these with await, which idles the main looper so
 * results posted there arrive. Each test ends by calling onCleared so the view model's work stops.
 */
package selvaza.flow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.os.Looper;
import android.os.SystemProperties;
import app.event.StateEvent;
import com.samsung.ssu.SsuException;
import com.samsung.ssu.TestDevice;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.subscribers.TestSubscriber;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.function.BooleanSupplier;
import lock.LockState;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import ssu.SimInterface;
import state.SimState;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SelvaZaViewModelTest {
    private SelvaZaViewModel vm;

    private void start(String status) {
        TestDevice.start("ro.boot.carrierid", "TMB", "ssu.support", "1", "ssu.status", status);
        vm = TestDevice.registry().viewModelFactory.create(SelvaZaViewModel.class);
    }

    @After
    public void clear() {
        // The framework calls onCleared when a view model's owner goes away. No owner exists here,
        // so it is called directly after each test.
        vm.onCleared();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertTrue(System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private LockState state() {
        return ((SimState) vm.simStateSubject.getValue()).state;
    }

    // First read: loading while it runs, then the state; a StateEvent on the bus reloads it.
    @Test
    public void firstReadAndReloadOnStateEvent() throws Exception {
        start("lock");
        // Right after creation the first read is still running, so loading is TRUE. It turns FALSE
        // once LOCKED arrives.
        assertEquals(Boolean.TRUE, vm.lockStateSubject.getValue());
        await(() -> state() == LockState.LOCKED);
        assertEquals(Boolean.FALSE, vm.lockStateSubject.getValue());
        // The property changes before the event is posted, so the reload that the StateEvent
        // triggers reads the new value.
        TestDevice.set("ssu.status", "perm_unlock");
        TestDevice.registry().bus.post(new StateEvent(LockState.UNLOCKED_PERM));
        await(() -> state() == LockState.UNLOCKED_PERM);
    }

    // A failed first read retries after 5 seconds, still loading meanwhile.
    @Test
    public void failedReadRetriesAfterFiveSeconds() throws Exception {
        // An empty status makes the first read fail. After ssu.error reads 0, lock is supplied,
        // and the next successful read must come at least 4.9 s later, 100 ms short of 5 s to
        // allow for timing.
        start("");
        await(() -> "0".equals(SystemProperties.get("ssu.error")));
        long begin = System.currentTimeMillis();
        TestDevice.set("ssu.status", "lock");
        await(() -> state() == LockState.LOCKED);
        assertTrue(System.currentTimeMillis() - begin >= 4900);
        assertEquals(Boolean.FALSE, vm.lockStateSubject.getValue());
    }

    // ssu.error set: no retry, a LockFailure with the decoded type, loading off.
    @Test
    public void ssuErrorStopsWithDecodedFailure() throws Exception {
        // bogus is no known status. The first event must be type 2 with no data, the state must
        // stay UNKNOWN and loading must be off.
        start("bogus");
        TestSubscriber<Object> events = vm.eventSubject.test();
        await(() -> events.values().size() > 0);
        assertEquals("Fail(type=2, rawData=[])", events.values().get(0).toString());
        assertEquals(LockState.UNKNOWN, state());
        assertEquals(Boolean.FALSE, vm.lockStateSubject.getValue());
    }

    // A refused InitSsu posts a LockFailure with the daemon's return code and custom data.
    @Test
    public void refusedInitSsuPostsLockFailure() {
        start("perm_unlock");
        TestSubscriber<Object> events = vm.eventSubject.test();
        // The two ActionAdapter instances take the completion and the error of InitSsu with
        // argument 16. The failure is read at once without await, so it is posted before subscribe
        // returns.
        Completable.create(new InitSsuSource(vm.holder, (byte) 16)).subscribe(new ActionAdapter(vm, 7), new ActionAdapter(vm, 14));
        assertEquals("Fail(type=64, rawData=[16, 16])", events.values().get(0).toString());
    }

    // Expiry check: fails unless UNLOCKED_TEMP with a finish date; then an alarm clock 7 days before it.
    @Test
    public void expiryCheckSetsAlarmWeekBeforeEnd() {
        start("temp_unlock");
        SimInterface daemon = vm.holder.ssuClient;
        AlarmManager alarms = vm.getApplication().getSystemService(AlarmManager.class);
        check(LockState.UNLOCKED_TEMP, daemon).assertError(SsuException.class);
        TestDevice.set("ssu.finish_date", "2030-01-31");
        check(LockState.LOCKED, daemon).assertError(SsuException.class);
        assertNull(alarms.getNextAlarmClock());
        check(LockState.UNLOCKED_TEMP, daemon).assertComplete();
        // 2030-01-31 minus 7 days is 2030-01-24, read in the system zone.
        assertEquals(LocalDate.of(2030, 1, 24), Instant.ofEpochMilli(alarms.getNextAlarmClock().getTriggerTime())
                .atZone(ZoneId.systemDefault()).toLocalDate());
    }

    private io.reactivex.rxjava3.observers.TestObserver<Void> check(LockState state, SimInterface daemon) {
        // ActionAdapter built with 1 is applied as a function to a SimState and gives a
        // Completable. test() subscribes and records the outcome, and assertError and
        // assertComplete hold only because the check finishes before returning.
        return ((Completable) new ActionAdapter(vm, 1).apply(new SimState(state, daemon.GetSimState()))).test();
    }
}
