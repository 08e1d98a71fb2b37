package selvaza.flow;

import L2.d_2;

import android.app.Application;

import androidx.lifecycle.G_2;

import device.DeviceState;

import e2.n_2;
import e2.r_2;

import ssu.properties.SelvaZaResolver;

import lock.LockState;

import state.SimState;

/**
 * ssuProperties is null until SelvaZaViewModelFactory assigns it after construction.
 */
public final class SelvaZaViewModel extends androidx.lifecycle.a_2 {
  public final W1.a_2 disposables;
  public final SsuHolder holder;
  public final m2.b lockStateSubject;
  public final G_2 progress;
  public SelvaZaResolver ssuProperties;
  public final SimState initialState;
  public final DeviceState ssuSource;
  public final U1.h_2 subscribeScheduler;
  public final U1.h_2 observeScheduler;
  public final m2.c_2 factory;
  public final m2.b simStateSubject;
  public final m2.e_2 eventSubject;
  public final G_2 simState;

  public SelvaZaViewModel(
      Application application, SsuHolder ssuHolder, DeviceState ssuSource,
      m2.c_2 factory,
      U1.h_2 ioScheduler,
      U1.h_2 ioScheduler2) {
    super(application);
    // ErrorObserver reuses initialState to reset simState, so it must be created before
    // simStateSubject.
    this.initialState = new SimState(LockState.UNKNOWN, null);
    this.disposables = new W1.a_2(0);
    this.lockStateSubject = new m2.b(Boolean.FALSE);
    this.simStateSubject = new m2.b(this.initialState);
    this.eventSubject = new m2.e_2();
    this.progress = new G_2(this.lockStateSubject);
    this.simState = new G_2(this.simStateSubject);
    this.holder = ssuHolder;
    this.ssuSource = ssuSource;
    this.subscribeScheduler = ioScheduler;
    this.observeScheduler = ioScheduler2;
    this.factory = factory;
    // The first lock-state read starts inside the constructor, before the StateEvent subscription
    // exists.
    subscribeLockState();
    U1.d_2 events = factory.b(ioScheduler);
    i2.a_2 subscriber = new i2.a_2(new ActionAdapter(this, 8));
    events.e(subscriber);
    // Registered so a() cancels the StateEvent subscription.
    this.disposables.a(subscriber);
  }

  @Override // androidx.lifecycle.a_2
  public final void a() {
    d_2.a("cleared");
    this.disposables.d();
  }

  /** Reads the SIM lock state, retrying on failure, and shows loading while it runs. */
  public final void subscribeLockState() {
    SimStateSource simStateSource = new SimStateSource(this.holder);
    f2.b single = new f2.b(simStateSource);
    U1.h_2 subscribeOn = this.subscribeScheduler;
    a2.a_2.a(subscribeOn, "scheduler is null");
    // The read runs on subscribeScheduler and its result is delivered on observeScheduler.
    f2.c_2 subscribed = new f2.c_2(single, subscribeOn, 3);
    U1.h_2 observeOn = this.observeScheduler;
    a2.a_2.a(observeOn, "scheduler is null");
    f2.c_2 observed = new f2.c_2(subscribed, observeOn, 2);
    ActionAdapter retryHandler = new ActionAdapter(this, 2);
    e2.c_2 flowable = new e2.c_2(1, observed);
    // On failure the kind 2 adapter decides whether to retry after five seconds or stop.
    n_2 retried = new n_2(flowable, retryHandler);
    r_2 singleResult = new r_2(retried);
    ActionAdapter onSubscribe = new ActionAdapter(this, 3);
    // Loading is raised on subscribe by kind 3 and cleared on finish by kind 4.
    f2.c_2 withSubscribe = new f2.c_2(singleResult, onSubscribe, 0);
    ActionAdapter onFinally = new ActionAdapter(this, 4);
    f2.c_2 withFinally = new f2.c_2(withSubscribe, onFinally, 1);
    // A fresh observer is needed on every call because ErrorObserver accepts only one
    // subscription. Each call adds another entry to disposables.
    ErrorObserver observer = new ErrorObserver(this);
    withFinally.c0(observer);
    this.disposables.a(observer);
  }
}
