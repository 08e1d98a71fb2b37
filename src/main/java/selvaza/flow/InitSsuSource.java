/*
 * Runs the SDK InitSsu call with the stored init type when a Completable is subscribed, and maps
 * its return code to completion or an error.
 */
package selvaza.flow;

import timber.log.Timber;

import com.samsung.ssu.SsuException;
import com.samsung.ssu.SsuResult;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

public final class InitSsuSource implements CompletableOnSubscribe {
  public final SsuHolder holder;
  /**
   * Passed unchanged as the first InitSsu argument.
   */
  public final byte initType;

  public InitSsuSource(SsuHolder ssuHolder, byte initType) {
    this.holder = ssuHolder;
    this.initType = initType;
  }

  /**
   * Completes on return code 0; otherwise signals an SsuException, and logs the code only when
   * emitter.tryOnError returns false.
   */
  @Override // CompletableOnSubscribe
  public final void subscribe(CompletableEmitter emitter) {
    // Runs synchronously on the subscribing thread; both remaining arguments are passed as null.
    SsuResult ssuResultInitSsu = this.holder.ssuClient.InitSsu(this.initType, null, null);
    if (ssuResultInitSsu.GetReturnCode() == 0) {
      emitter.onComplete();
    } else if (!emitter.tryOnError(new SsuException("initSSu", ssuResultInitSsu))) {
      Timber.w("initSsu error : %d", ssuResultInitSsu.GetReturnCode());
    }
  }
}
