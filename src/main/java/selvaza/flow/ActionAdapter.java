package selvaza.flow;

import L2.d_2;

import V0.a0;

import com.samsung.ssu.SsuException;
import com.samsung.ssu.SsuResult;

import e2.t_2;

import app.event.StateEvent;

import ssu.properties.SelvaZaResolver;
import ssu.properties.SsuProperty;
import ssu.properties.SsuPropertyReader;

import state.SimState;

import app.sim.ui.SsuTaskAdapter;

import java.util.concurrent.TimeUnit;

/**
 * One class serves several callbacks, chosen by kind. Each construction site must pass the kind
 * matching the method it is called through.
 */
public final class ActionAdapter implements Y1.b, Y1.a_2 {
  public final int kind;
  public final SelvaZaViewModel viewModel;

  public ActionAdapter(SelvaZaViewModel selvaZaViewModel, int kind) {
    this.kind = kind;
    this.viewModel = selvaZaViewModel;
  }

  public Object a(Object obj) {
    SelvaZaViewModel selvaZaViewModel = this.viewModel;
    switch (this.kind) {
      // Kind 1 wraps an SsuTaskAdapter for the emitted SimState.
      case 1:
        {
          SimState simState = (SimState) obj;
          return new d2.c_2(new SsuTaskAdapter(selvaZaViewModel, 4, simState));
        }
      // Kind 2 maps each item of the error stream through a kind 5 adapter; a b2.c_2 source yields
      // e2.b.j instead.
      case 2:
        {
          U1.d_2 flowable = (U1.d_2) obj;
          ActionAdapter retryMapper = new ActionAdapter(selvaZaViewModel, 5);
          int bufferSize = U1.d_2.i;
          a2.a_2.b(bufferSize, "maxConcurrency");
          a2.a_2.b(bufferSize, "bufferSize");
          U1.d_2 mapped;
          if (flowable instanceof b2.c_2) {
            mapped = e2.b.j;
          } else {
            mapped = new e2.f(flowable, retryMapper, bufferSize, bufferSize);
          }
          return mapped;
        }
      default:
        {
          SelvaZaResolver selvaZaResolver = selvaZaViewModel.ssuProperties;
          String property =
              ((SsuPropertyReader) selvaZaResolver).getProperty(SsuProperty.SSU_ERROR);
          // A reported SSU error ends the retries; otherwise retry after five seconds
          U1.d_2 retry;
          // An empty or "0" SSU_ERROR counts as no error, so the retry continues.
          if (!property.isEmpty() && !property.equals("0")) {
            Throwable throwable = new Throwable(property);
            retry = new e2.c_2(0, new a0(2, throwable));
          } else {
            TimeUnit unit = TimeUnit.SECONDS;
            U1.h_2 scheduler = n2.f.a;
            a2.a_2.a(unit, "unit is null");
            a2.a_2.a(scheduler, "scheduler is null");
            retry = new t_2(Math.max(0L, 5L), unit, scheduler);
          }
          return retry;
        }
    }
  }

  /**
   * Kinds 0, 3, 9 and 12 raise the loading flag; kind 8 reloads the lock state on each StateEvent;
   * any other kind handles a Throwable.
   */
  @Override
  public void accept(Object obj) {
    switch (this.kind) {
      case 0:
        this.viewModel.lockStateSubject.k(Boolean.TRUE);
        break;
      case 3:
        this.viewModel.lockStateSubject.k(Boolean.TRUE);
        break;
      case 8:
        if (obj instanceof StateEvent) {
          this.viewModel.subscribeLockState();
        }
        break;
      case 9:
        this.viewModel.lockStateSubject.k(Boolean.TRUE);
        break;
      case 12:
        this.viewModel.lockStateSubject.k(Boolean.TRUE);
        break;
      default:
        Throwable throwable = (Throwable) obj;
        d_2.c.b(throwable, "onError : ", new Object[0]);
        if (throwable instanceof SsuException) {
          SsuException ssuException = (SsuException) throwable;
          SsuResult result = ssuException.result;
          // Only an SsuException carrying a result becomes a LockFailure event; other errors are
          // only logged.
          if (result != null) {
            Object[] args = new Object[1];
            int returnCode = result.GetReturnCode();
            LockFailure failure =
                LockFailure.fromCustomData(ssuException.result.GetCustomData(), returnCode);
            args[0] = failure;
            this.viewModel.eventSubject.k(failure);
            d_2.a("onError:failEvent: %s", args);
          }
        }
        break;
    }
  }

  /**
   * Kind 4 clears loading, kinds 6 and 10 reload, kinds 7 and 11 post PERM_UNLOCKED and LOCKED,
   * and any other kind posts TEMP_UNLOCKED.
   */
  @Override // java.lang.Runnable
  public void run() {
    switch (this.kind) {
      case 4:
        this.viewModel.lockStateSubject.k(Boolean.FALSE);
        break;
      case 6:
        this.viewModel.subscribeLockState();
        break;
      case 7:
        SelvaZaViewModel selvaZaViewModel = this.viewModel;
        LockState lockState = LockState.PERM_UNLOCKED;
        selvaZaViewModel.eventSubject.k(lockState);
        StateEvent stateEvent =
            new StateEvent(lock.LockState.UNLOCKED_PERM);
        // If factory delivers this StateEvent to its subscribers, the kind 8 handler reads the
        // lock state again.
        selvaZaViewModel.factory.k(stateEvent);
        break;
      case 10:
        this.viewModel.subscribeLockState();
        break;
      case 11:
        SelvaZaViewModel selvaZaViewModel2 = this.viewModel;
        LockState lockState2 = LockState.LOCKED;
        selvaZaViewModel2.eventSubject.k(lockState2);
        break;
      default:
        SelvaZaViewModel selvaZaViewModel3 = this.viewModel;
        LockState lockState3 = LockState.TEMP_UNLOCKED;
        selvaZaViewModel3.eventSubject.k(lockState3);
        StateEvent stateEvent2 =
            new StateEvent(lock.LockState.UNLOCKED_TEMP);
        selvaZaViewModel3.factory.k(stateEvent2);
        break;
    }
  }
}
