/*
 * Receives the single lock-state result from SelvaZaViewModel.subscribeLockState. A success is
 * published to simStateSubject, and a failure becomes a reset state plus a LockFailure event. It
 * holds at most one upstream Disposable, so the view model's CompositeDisposable can cancel the
 * read.
 */
package selvaza.flow;

import timber.log.Timber;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.ProtocolViolationException;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

public final class ErrorObserver implements SingleObserver, Disposable {
  public final SelvaZaViewModel viewModel;
  public final AtomicReference disposable;

  public ErrorObserver(SelvaZaViewModel selvaZaViewModel) {
    this.viewModel = selvaZaViewModel;
    this.disposable = new AtomicReference<>();
  }

  @Override // SingleObserver
  public final void onError(Throwable th) {
    SelvaZaViewModel viewModel = this.viewModel;
    // Resets the published SIM state before reporting the failure, so it does not stay at the last
    // state read.
    viewModel.simStateSubject.onNext(viewModel.initialState);
    try {
      // The message must parse with Integer.decode; for example, "3" gives type 3 with empty raw
      // data. A null or non-numeric message throws, and that exception is caught and only logged.
      viewModel.eventSubject.onNext(
          LockFailure.fromCustomData(null, Integer.decode(th.getMessage())));
    } catch (Exception e) {
      Timber.w(e.getMessage());
    }
  }

  @Override // SingleObserver
  public final void onSubscribe(Disposable upstream) {
    AtomicReference atomicReference = this.disposable;
    // A failed swap that then reads null means a race, so the loop tries again. Any second
    // upstream is disposed, and it is reported unless this observer was already disposed.
    while (!atomicReference.compareAndSet(null, upstream)) {
      if (atomicReference.get() != null) {
        upstream.dispose();
        if (atomicReference.get() != DisposableHelper.DISPOSED) {
          String name = ErrorObserver.class.getName();
          RxJavaPlugins.onError(
              new ProtocolViolationException(
                  "It is not allowed to subscribe with a(n) "
                      + name
                      + " multiple times. Please create a fresh instance of "
                      + name
                      + " and subscribe that to the target source instead."));
          return;
        }
        return;
      }
    }
  }

  @Override // Disposable
  public final void dispose() {
    DisposableHelper.dispose(this.disposable);
  }

  @Override // Disposable
  public final boolean isDisposed() {
    return this.disposable.get() == DisposableHelper.DISPOSED;
  }

  @Override // SingleObserver
  public final void onSuccess(Object obj) {
    this.viewModel.simStateSubject.onNext(obj);
  }
}
