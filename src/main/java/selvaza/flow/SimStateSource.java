package selvaza.flow;

import L2.d_2;

import com.samsung.ssu.SsuException;
import com.samsung.ssu.SsuResult;

import lock.LockState;

import state.SimState;

import util.Strings;

public final class SimStateSource implements U1.c_2 {
  public final SsuHolder holder;

  public SimStateSource(SsuHolder ssuHolder) {
    this.holder = ssuHolder;
  }

  /**
   * Lock status 0 maps to LOCKED, 1 to UNLOCKED_TEMP and 16 to UNLOCKED_PERM; any other value is
   * signalled as an error.
   */
  public void getSimState(f2.a_2 emitter) {
    try {
      // Lets the SsuException catch below compile; GetSimState declares no checked exception
      if (false) {
        throw (SsuException) null;
      }
      SsuResult ssuResultGetSimState = this.holder.ssuClient.GetSimState();
      byte bGetLockStatus = ssuResultGetSimState.GetLockStatus();
      if (bGetLockStatus == 0) {
        emitter.a(new SimState(LockState.LOCKED, ssuResultGetSimState));
        return;
      }
      if (bGetLockStatus != 1) {
        if (bGetLockStatus != 16) {
          if (emitter.b(new SsuException("getSimState", ssuResultGetSimState))) {
            return;
          }
          d_2.c("getSimState error : %d", bGetLockStatus);
          return;
        } else {
          emitter.a(new SimState(LockState.UNLOCKED_PERM, ssuResultGetSimState));
          return;
        }
      }
      LockState lockState = LockState.UNLOCKED_TEMP;
      emitter.a(new SimState(lockState, ssuResultGetSimState));
    } catch (SsuException e) {
      if (emitter.b(new SsuException("Cannot get sim state"))) {
        return;
      }
      d_2.b(e, "Cannot get sim state");
    } catch (NullPointerException e) {
      if (emitter.b(new SsuException("Cannot get sim state"))) {
        return;
      }
      d_2.b(e, "Cannot get sim state");
    }
  }

  /**
   * Completes when ResetSim returns 0; otherwise the failure message includes the returned code.
   */
  @Override // U1.c_2
  public void e(d2.b emitter) {
    byte bResetSim = this.holder.ssuClient.ResetSim();
    if (bResetSim == 0) {
      emitter.a();
    } else if (!emitter.b(new SsuException(Strings.concat(bResetSim, "Reset sim failed")))) {
      d_2.c("reset error : %d", bResetSim);
    }
  }
}
