/*
 * Adapts the SDK SIM calls to RxJava emitters. getSimState feeds a Single with a SimState built
 * from the lock status byte, and subscribe turns ResetSim into a Completable.
 */
package selvaza.flow;

import timber.log.Timber;

import com.samsung.ssu.SsuException;
import com.samsung.ssu.SsuResult;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.core.SingleEmitter;

import lock.LockState;

import state.SimState;

import util.Strings;

public final class SimStateSource implements CompletableOnSubscribe {
  public final SsuHolder holder;

  public SimStateSource(SsuHolder ssuHolder) {
    this.holder = ssuHolder;
  }

  public void getSimState(SingleEmitter emitter) {
    try {
      // Lets the SsuException catch below compile; GetSimState declares no checked exception
      if (false) {
        throw (SsuException) null;
      }
      SsuResult ssuResultGetSimState = this.holder.ssuClient.GetSimState();
      byte bGetLockStatus = ssuResultGetSimState.GetLockStatus();
      // Status mapping: 0 gives LOCKED, 1 gives UNLOCKED_TEMP, 16 gives UNLOCKED_PERM, and any
      // other value errors with an SsuException carrying the result.
      if (bGetLockStatus == 0) {
        emitter.onSuccess(new SimState(LockState.LOCKED, ssuResultGetSimState));
        return;
      }
      if (bGetLockStatus != 1) {
        if (bGetLockStatus != 16) {
          if (emitter.tryOnError(new SsuException("getSimState", ssuResultGetSimState))) {
            return;
          }
          // Reached only when the emitter is already disposed or terminated, so the error is
          // logged instead of delivered.
          Timber.w("getSimState error : %d", bGetLockStatus);
          return;
        } else {
          emitter.onSuccess(new SimState(LockState.UNLOCKED_PERM, ssuResultGetSimState));
          return;
        }
      }
      LockState lockState = LockState.UNLOCKED_TEMP;
      emitter.onSuccess(new SimState(lockState, ssuResultGetSimState));
    } catch (SsuException e) {
      if (emitter.tryOnError(new SsuException("Cannot get sim state"))) {
        return;
      }
      Timber.e(e, "Cannot get sim state");
    } catch (NullPointerException e) {
      if (emitter.tryOnError(new SsuException("Cannot get sim state"))) {
        return;
      }
      Timber.e(e, "Cannot get sim state");
    }
  }

  @Override // CompletableOnSubscribe
  public void subscribe(CompletableEmitter emitter) {
    // A nonzero return code fails the Completable with a message built from the code and "Reset
    // sim failed".
    byte bResetSim = this.holder.ssuClient.ResetSim();
    if (bResetSim == 0) {
      emitter.onComplete();
    } else if (!emitter.tryOnError(new SsuException(Strings.concat(bResetSim, "Reset sim failed")))) {
      Timber.w("reset error : %d", bResetSim);
    }
  }
}
