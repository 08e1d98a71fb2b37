/*
 * Gathers the callbacks of the SIM lock view model into one class, where the integer kind picks
 * the behavior in each of apply, accept and run. apply builds the retry logic: kind 2 turns a
 * stream of failures into a stream of retry signals, and the default kind decides, for each
 * failure, between ending with the SSU error and waiting five seconds. accept and run publish the
 * loading flag on lockStateSubject, UI events on eventSubject and StateEvents on factory, or start
 * a fresh lock-state read.
 */
package selvaza.flow;

import timber.log.Timber;

import com.samsung.ssu.SsuException;
import com.samsung.ssu.SsuResult;

import flow.FlowDefer;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.functions.ObjectHelper;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableEmpty;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableError;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableFlatMap;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableTimer;
import io.reactivex.rxjava3.operators.ScalarSupplier;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.event.StateEvent;

import ssu.properties.SelvaZaResolver;
import ssu.properties.SsuProperty;
import ssu.properties.SsuPropertyReader;

import state.SimState;

import app.sim.ui.SsuTaskAdapter;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class ActionAdapter implements Consumer, Function, Action {
  /**
   * Picks the branch in apply, accept and run; a kind without its own case falls to that method's
   * default.
   */
  public final int kind;
  public final SelvaZaViewModel viewModel;

  public ActionAdapter(SelvaZaViewModel selvaZaViewModel, int kind) {
    this.kind = kind;
    this.viewModel = selvaZaViewModel;
  }

  @Override
  public Object apply(Object obj) {
    SelvaZaViewModel selvaZaViewModel = this.viewModel;
    switch (this.kind) {
      case 1:
        {
          SimState simState = (SimState) obj;
          return new FlowDefer(new SsuTaskAdapter(selvaZaViewModel, 4, simState));
        }
      // Kind 2 maps each item of the error stream through a kind 5 adapter; a scalar source yields
      // the empty Flowable instead.
      case 2:
        {
          Flowable flowable = (Flowable) obj;
          ActionAdapter retryMapper = new ActionAdapter(selvaZaViewModel, 5);
          int bufferSize = Flowable.bufferSize();
          // Both limits use the default buffer size, and these checks throw unless it is positive.
          ObjectHelper.verifyPositive(bufferSize, "maxConcurrency");
          ObjectHelper.verifyPositive(bufferSize, "bufferSize");
          Flowable mapped;
          if (flowable instanceof ScalarSupplier) {
            mapped = FlowableEmpty.INSTANCE;
          } else {
            // Each failure is mapped through kind 5 and merged; an item from that result triggers
            // another attempt, while an error ends the retries with that error.
            mapped = new FlowableFlatMap(flowable, retryMapper, false, bufferSize, bufferSize);
          }
          return mapped;
        }
      default:
        {
          SelvaZaResolver selvaZaResolver = selvaZaViewModel.ssuProperties;
          String property =
              ((SsuPropertyReader) selvaZaResolver).getProperty(SsuProperty.SSU_ERROR);
          // A reported SSU error ends the retries; otherwise retry after five seconds
          Flowable retry;
          // Example: SSU_ERROR "3" becomes a Throwable with message "3", which
          // ErrorObserver.onError decodes to failure type 3. An empty value or "0" takes the timer
          // path instead.
          if (!property.isEmpty() && !property.equals("0")) {
            Throwable throwable = new Throwable(property);
            retry = new FlowableError(Functions.justSupplier(throwable));
          } else {
            TimeUnit unit = TimeUnit.SECONDS;
            Scheduler scheduler = Schedulers.computation();
            Objects.requireNonNull(unit, "unit is null");
            Objects.requireNonNull(scheduler, "scheduler is null");
            // Emits a single 0 after five seconds on the computation scheduler, and the flat map
            // forwards it as one retry signal.
            retry = new FlowableTimer(Math.max(0L, 5L), unit, scheduler);
          }
          return retry;
        }
    }
  }

  @Override
  public void accept(Object obj) {
    switch (this.kind) {
      // Kinds 0, 3, 9 and 12 all push true, which the view model exposes through progress as the
      // loading flag.
      case 0:
        this.viewModel.lockStateSubject.onNext(Boolean.TRUE);
        break;
      case 3:
        this.viewModel.lockStateSubject.onNext(Boolean.TRUE);
        break;
      case 8:
        // Other items on the event stream are ignored; each StateEvent starts a new lock-state
        // read.
        if (obj instanceof StateEvent) {
          this.viewModel.subscribeLockState();
        }
        break;
      case 9:
        this.viewModel.lockStateSubject.onNext(Boolean.TRUE);
        break;
      case 12:
        this.viewModel.lockStateSubject.onNext(Boolean.TRUE);
        break;
      default:
        // Only an SsuException with a non-null result becomes a LockFailure event; any other
        // throwable is only logged.
        Throwable throwable = (Throwable) obj;
        Timber.e(throwable, "onError : ", new Object[0]);
        if (throwable instanceof SsuException) {
          SsuException ssuException = (SsuException) throwable;
          SsuResult result = ssuException.result;
          if (result != null) {
            Object[] args = new Object[1];
            int returnCode = result.GetReturnCode();
            // The type is the SDK return code and the raw data is its custom data. For example,
            // return code 2 with custom data {5} gives Fail(type=2, rawData=[5]).
            LockFailure failure =
                LockFailure.fromCustomData(ssuException.result.GetCustomData(), returnCode);
            args[0] = failure;
            this.viewModel.eventSubject.onNext(failure);
            Timber.d("onError:failEvent: %s", args);
          }
        }
        break;
    }
  }

  @Override // io.reactivex.rxjava3.functions.Action
  public void run() {
    switch (this.kind) {
      case 4:
        // Pushes false, ending the loading flag that kinds 0, 3, 9 and 12 set.
        this.viewModel.lockStateSubject.onNext(Boolean.FALSE);
        break;
      case 6:
        this.viewModel.subscribeLockState();
        break;
      case 7:
        SelvaZaViewModel selvaZaViewModel = this.viewModel;
        LockState lockState = LockState.PERM_UNLOCKED;
        selvaZaViewModel.eventSubject.onNext(lockState);
        // Publishes the UI state to eventSubject and the matching lock.LockState to factory; that
        // StateEvent reaches the kind 8 subscriber, which starts a new read.
        StateEvent stateEvent =
            new StateEvent(lock.LockState.UNLOCKED_PERM);
        selvaZaViewModel.factory.onNext(stateEvent);
        break;
      case 10:
        this.viewModel.subscribeLockState();
        break;
      case 11:
        SelvaZaViewModel selvaZaViewModel2 = this.viewModel;
        LockState lockState2 = LockState.LOCKED;
        selvaZaViewModel2.eventSubject.onNext(lockState2);
        break;
      default:
        SelvaZaViewModel selvaZaViewModel3 = this.viewModel;
        LockState lockState3 = LockState.TEMP_UNLOCKED;
        selvaZaViewModel3.eventSubject.onNext(lockState3);
        StateEvent stateEvent2 =
            new StateEvent(lock.LockState.UNLOCKED_TEMP);
        selvaZaViewModel3.factory.onNext(stateEvent2);
        break;
    }
  }
}
