package selvaza.flow;

import L2.d_2;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Single-use observer: a second subscription disposes the new upstream and, unless the slot is
 * already disposed, reports an error.
 */
public final class ErrorObserver implements U1.i_2, W1.b {
  public final SelvaZaViewModel viewModel;
  public final AtomicReference disposable;

  public ErrorObserver(SelvaZaViewModel selvaZaViewModel) {
    this.viewModel = selvaZaViewModel;
    this.disposable = new AtomicReference<>();
  }

  /**
   * Resets simState to initialState, then posts a LockFailure whose type is the message decoded as
   * an integer; for example, "0x10" gives 16. A null or non-numeric message is only logged.
   */
  @Override // U1.i_2
  public final void a(Throwable th) {
    SelvaZaViewModel viewModel = this.viewModel;
    viewModel.simStateSubject.k(viewModel.initialState);
    try {
      viewModel.eventSubject.k(
          LockFailure.fromCustomData(null, Integer.decode(th.getMessage())));
    } catch (Exception e) {
      d_2.c(e.getMessage());
    }
  }

  @Override // U1.i_2
  public final void b(W1.b upstream) {
    AtomicReference atomicReference = this.disposable;
    // Retries while the compare-and-set fails but the slot reads null; a non-null slot means
    // already subscribed or disposed.
    while (!atomicReference.compareAndSet(null, upstream)) {
      if (atomicReference.get() != null) {
        upstream.d();
        if (atomicReference.get() != Z1.a_2.DISPOSED) {
          String name = ErrorObserver.class.getName();
          K0.a_2.M(
              new X1.e_2(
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

  @Override // W1.b
  public final void d() {
    Z1.a_2.a(this.disposable);
  }

  @Override // U1.i_2
  public final void e(Object obj) {
    this.viewModel.simStateSubject.k(obj);
  }
}
