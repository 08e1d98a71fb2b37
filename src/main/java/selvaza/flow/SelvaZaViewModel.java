/*
 * Holds the SIM lock screen state. Each subscribeLockState call reads the lock status on
 * subscribeScheduler and retries failed reads. It then publishes the outcome to simStateSubject,
 * or a failure to eventSubject, while lockStateSubject carries the loading flag. Reads start once
 * at construction and again for every StateEvent from factory. All subscriptions go into one
 * CompositeDisposable, which onCleared disposes.
 */
package selvaza.flow;

import timber.log.Timber;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import device.DeviceState;

import bus.EventProcessor;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableRetryWhen;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableSingleSingle;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;
import io.reactivex.rxjava3.internal.operators.single.SingleDoFinally;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe;
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn;
import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn;
import io.reactivex.rxjava3.internal.operators.single.SingleToFlowable;
import io.reactivex.rxjava3.processors.BehaviorProcessor;

import java.util.Objects;

import reactive.IoScheduler;
import reactive.PublisherLiveData;

import subject.EventSubject;

import subscriber.Subscriber;

import ssu.properties.SelvaZaResolver;

import lock.LockState;

import state.SimState;

/**
 * ssuProperties is null until SelvaZaViewModelFactory assigns it after construction.
 */
public final class SelvaZaViewModel extends AndroidViewModel {
  public final CompositeDisposable disposables;
  public final SsuHolder holder;
  public final BehaviorProcessor lockStateSubject;
  public final PublisherLiveData progress;
  public SelvaZaResolver ssuProperties;
  public final SimState initialState;
  public final DeviceState ssuSource;
  public final IoScheduler subscribeScheduler;
  public final IoScheduler observeScheduler;
  public final EventProcessor factory;
  public final BehaviorProcessor simStateSubject;
  public final EventSubject eventSubject;
  public final PublisherLiveData simState;

  public SelvaZaViewModel(
      Application application, SsuHolder ssuHolder, DeviceState ssuSource,
      EventProcessor factory,
      IoScheduler ioScheduler,
      IoScheduler ioScheduler2) {
    super(application);
    this.initialState = new SimState(LockState.UNKNOWN, null);
    this.disposables = new CompositeDisposable();
    // Starts false, so progress shows no loading before the first read subscribes.
    this.lockStateSubject = BehaviorProcessor.createDefault(Boolean.FALSE);
    // Seeded with the UNKNOWN state so simState has a value before any read completes;
    // ErrorObserver also resets to it on failure.
    this.simStateSubject = BehaviorProcessor.createDefault(this.initialState);
    this.eventSubject = new EventSubject();
    this.progress = new PublisherLiveData(this.lockStateSubject);
    this.simState = new PublisherLiveData(this.simStateSubject);
    this.holder = ssuHolder;
    this.ssuSource = ssuSource;
    this.subscribeScheduler = ioScheduler;
    this.observeScheduler = ioScheduler2;
    this.factory = factory;
    // Runs before the factory assigns ssuProperties; the retry handler reads that field only after
    // a failed attempt.
    subscribeLockState();
    // Events are observed on the same scheduler that the reads subscribe on.
    Flowable events = factory.observeOn(ioScheduler);
    Subscriber subscriber = new Subscriber(new ActionAdapter(this, 8));
    events.subscribe(subscriber);
    // Registered so onCleared() cancels the StateEvent subscription.
    this.disposables.add(subscriber);
  }

  @Override // androidx.lifecycle.ViewModel
  public final void onCleared() {
    Timber.d("cleared");
    // Cancels the event subscription and every read started so far; observers from earlier reads
    // stay in the set until then.
    this.disposables.dispose();
  }

  /** Reads the SIM lock state, retrying on failure, and shows loading while it runs. */
  public final void subscribeLockState() {
    SimStateSource simStateSource = new SimStateSource(this.holder);
    SingleCreate single = new SingleCreate(simStateSource::getSimState);
    Scheduler subscribeOn = this.subscribeScheduler;
    Objects.requireNonNull(subscribeOn, "scheduler is null");
    SingleSubscribeOn subscribed = new SingleSubscribeOn(single, subscribeOn);
    Scheduler observeOn = this.observeScheduler;
    Objects.requireNonNull(observeOn, "scheduler is null");
    // The SDK call runs on subscribeScheduler, and its result is delivered on observeScheduler.
    SingleObserveOn observed = new SingleObserveOn(subscribed, observeOn);
    ActionAdapter retryHandler = new ActionAdapter(this, 2);
    SingleToFlowable flowable = new SingleToFlowable(observed);
    // The retry wraps the subscribeOn step, so each retry calls GetSimState again on
    // subscribeScheduler.
    FlowableRetryWhen retried = new FlowableRetryWhen(flowable, retryHandler);
    // With a null default, a source that completes empty signals NoSuchElementException to the
    // observer; this happens when retries stop through the empty path.
    FlowableSingleSingle singleResult = new FlowableSingleSingle(retried, null);
    ActionAdapter onSubscribe = new ActionAdapter(this, 3);
    // Placed outside the retry, so the loading flag turns on once per call rather than once per
    // attempt. doFinally turns it off after a success, a final error or disposal.
    SingleDoOnSubscribe withSubscribe = new SingleDoOnSubscribe(singleResult, onSubscribe);
    ActionAdapter onFinally = new ActionAdapter(this, 4);
    SingleDoFinally withFinally = new SingleDoFinally(withSubscribe, onFinally);
    ErrorObserver observer = new ErrorObserver(this);
    withFinally.subscribe(observer);
    this.disposables.add(observer);
  }
}
