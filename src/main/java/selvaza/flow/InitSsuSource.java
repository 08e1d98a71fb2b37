package selvaza.flow;

import L2.d_2;

import com.samsung.ssu.SsuException;
import com.samsung.ssu.SsuResult;

public final class InitSsuSource implements U1.c_2 {
  public final SsuHolder holder;
  public final byte initType;

  public InitSsuSource(SsuHolder ssuHolder, byte initType) {
    this.holder = ssuHolder;
    this.initType = initType;
  }

  /**
   * Completes on return code 0; otherwise signals an SsuException, and logs the code only when
   * emitter.b returns false.
   */
  @Override // U1.c_2
  public final void e(d2.b emitter) {
    SsuResult ssuResultInitSsu = this.holder.ssuClient.InitSsu(this.initType, null, null);
    if (ssuResultInitSsu.GetReturnCode() == 0) {
      emitter.a();
    } else if (!emitter.b(new SsuException("initSSu", ssuResultInitSsu))) {
      d_2.c("initSsu error : %d", ssuResultInitSsu.GetReturnCode());
    }
  }
}
