/*
 * Preference screen with an SSU status entry and a reset entry, backed by a SelvaZaViewModel that
 * setupPreferences creates through viewModelFactory. F and the click handler both read viewModel,
 * and only setupPreferences assigns it, so setupPreferences must have run first. F subscribes to
 * the view model's eventSubject on the main thread and keeps that subscription in this fragment's
 * disposables, which G clears. A click on "ssu_reset" starts a Completable built from the view
 * model's holder, unless the view model's lock-state value is TRUE. That subscription is kept in
 * the view model's own disposables.
 */
package com.samsung.ssu.lock;

import androidx.lifecycle.ViewModelProvider;

import settings.BasePreferenceFragment;

import factory.ViewModelFactory;

import log.Logger;

import app.notify.EventHandler;

import selvaza.flow.ActionAdapter;
import selvaza.flow.SelvaZaViewModel;
import selvaza.flow.SimStateSource;
import selvaza.flow.SsuHolder;

import app.sim.ui.SsuTaskAdapter;

import android.text.TextUtils;

import androidx.preference.Preference;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.internal.operators.completable.CompletableObserveOn;
import io.reactivex.rxjava3.internal.operators.completable.CompletableSubscribeOn;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableFromPublisher;

import java.util.Objects;

import flow.FlowSubscribe;

import subject.EventSubject;

import subscriber.Subscriber;

import com.samsung.ssu.R;

public class SsuKeystringFragment extends BasePreferenceFragment {
    /**
     * Must be set before setupPreferences runs, because ViewModelProvider uses it to create the
     * view model.
     */
    public ViewModelFactory viewModelFactory;

    /**
     * Holds only the event subscription made in F. clear() disposes that subscription but leaves
     * the container usable, so a later F call can add to it again.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public SelvaZaViewModel viewModel;

    @Override
    public void F() {
        super.F();

        EventSubject eventSubject = viewModel.eventSubject;
        // Events from eventSubject are observed on the main-thread scheduler and passed to
        // EventHandler. A null scheduler fails at once, not at delivery time.
        Flowable events = new FlowableFromPublisher(eventSubject);
        Scheduler mainThread = AndroidSchedulers.mainThread();
        if (mainThread == null) {
            throw new NullPointerException("scheduler == null");
        }
        Flowable observedEvents = events.observeOn(mainThread);
        Subscriber observer = new Subscriber(new EventHandler(1, this));
        observedEvents.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public void G() {
        super.G();

        disposables.clear();
    }

    @Override
    public void setupPreferences() {
        addPreferencesFromResource(R.xml.ssu_preferences);

        Preference pref = findPreference("ssu_status");

        viewModel = new ViewModelProvider(this, viewModelFactory).get(SelvaZaViewModel.class);
        // SsuTaskAdapter updates the status preference whenever simState changes, with observation
        // tied to this fragment's lifecycle.
        viewModel.simState.observe(this, new SsuTaskAdapter(this, 1, pref));
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        if (TextUtils.equals("ssu_reset", preference.getKey())) {
            // A null value counts as not locked, because Boolean.TRUE.equals(null) is false, so
            // the reset still runs in that case.
            if (Boolean.TRUE.equals(viewModel.lockStateSubject.getValue())) {
                Logger.info("Skip lock");
            } else {
                Logger.info("lock");
                SsuHolder holder = viewModel.holder;
                // The chain works in stages. SimStateSource runs on subscribeScheduler, and
                // results are delivered on observeScheduler. Two FlowSubscribe wrappers then
                // attach ActionAdapter hooks 9 and 10, and ActionAdapters 11 and 14 are handed to
                // the final subscribe.
                CompletableCreate source = new CompletableCreate(new SimStateSource(holder));
                Scheduler subscribeScheduler = viewModel.subscribeScheduler;
                // A null scheduler fails here with an explicit message, before anything is
                // subscribed.
                Objects.requireNonNull(subscribeScheduler, "scheduler is null");
                CompletableSubscribeOn subscribedSource = new CompletableSubscribeOn(source, subscribeScheduler);
                Scheduler observeScheduler = viewModel.observeScheduler;
                Objects.requireNonNull(observeScheduler, "scheduler is null");
                CompletableObserveOn observedSource = new CompletableObserveOn(subscribedSource, observeScheduler);
                ActionAdapter firstHook = new ActionAdapter(viewModel, 9);
                FlowSubscribe hookedSource = new FlowSubscribe(observedSource, firstHook, Functions.EMPTY_ACTION);
                ActionAdapter secondHook = new ActionAdapter(viewModel, 10);
                Disposable disposable = new FlowSubscribe(hookedSource, Functions.emptyConsumer(), secondHook)
                        .subscribe(new ActionAdapter(viewModel, 11), new ActionAdapter(viewModel, 14));
                // This subscription lives in viewModel.disposables, not in this fragment's
                // disposables, so G does not dispose it.
                viewModel.disposables.add(disposable);
            }
        }

        // The base handler runs for every preference, ssu_reset included.
        return super.onPreferenceTreeClick(preference);
    }
}
