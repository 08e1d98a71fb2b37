/*
 * Preference screen for permanent and temporary unlock requests that shares SelvaZaViewModel with
 * its host activity. onCreatePreferences loads the entries, changes titles on tablets, removes the
 * unlock entries that the model's ssuSource does not allow, and observes simState for the status
 * entry. Between onStart and onStop the fragment listens to the model's event subject on the main
 * scheduler. A click on an unlock entry, while progress is FALSE and a network is active, starts a
 * reactive request chain owned by the model; without a context or network it shows a confirmation
 * dialog instead.
 */
package com.samsung.ssu.unlock;

import viewmodel.ViewModelLoader;

import preferences.BasePreferenceFragment;

import app.notify.EventHandler;

import device.DeviceState;
import device.Carrier;

import pool.ConnectionPool;

import factory.ViewModelFactory;

import selvaza.flow.ActionAdapter;
import selvaza.flow.SelvaZaViewModel;
import selvaza.flow.InitSsuSource;
import selvaza.flow.SimStateSource;
import selvaza.flow.SsuHolder;

import ssu.properties.SelvaZaResolver;
import ssu.properties.SsuPropertyReader;

import reactive.ObservableFlow;
import reactive.IoScheduler;

import schedulers.Schedulers;
import schedulers.Scheduler;

import app.sim.ui.SsuTaskAdapter;

import app.lock.dialog.SsuPreferenceClickListener;

import controller.ControllerFactory;

import subscriber.Subscriber;

import disposables.DisposableBag;

import source.FlowFromSource;

import subject.EventSource;

import flow.FlowDefer;
import flow.FlowFlatMap;
import flow.FlowOn;
import flow.FlowSubscribe;

import transform.FlowTransform;

import subscription.SubscriptionHandle;

import defaults.Defaults;

import logging.Logger;

import lock.LockState;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.recyclerview.widget.RecyclerView;

import java.util.EnumSet;

public class SsuFragment extends BasePreferenceFragment
{
    /**
     * Set from outside and passed to the loader to create or fetch the shared view model.
     */
    public ViewModelFactory mViewModeFactoryl;
    public SelvaZaViewModel viewModel;
    /**
     * Supplies the carrier that picks the confirmation message in showConfirmDialog.
     */
    public DeviceState m_de ;
    /**
     * Must be an SsuPropertyReader, because onCreatePreferences casts it.
     */
    public SelvaZaResolver mResolve;
    public Preference permUnlockPreference;
    public Preference tempUnlockPreference;
    /**
     * Holds only the event subscription made in onStart, which onStop clears; unlock request
     * handles go into the view model's own bag.
     */
    public final DisposableBag disposables;

    public SsuFragment() {
        this.disposables = new DisposableBag(0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Relies on viewModel having been assigned in onCreatePreferences.
        final EventSource eventSubject = this.viewModel.eventSubject;
        final ObservableFlow flow = new FlowFromSource(eventSubject);
        final Scheduler mainScheduler = Schedulers.mainScheduler;
        // Checked before observeOn, so a missing main scheduler fails here with a clear message.
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        final ObservableFlow observed = flow.observeOn(mainScheduler);
        final EventHandler eventHandler = new EventHandler(4, this);
        final Subscriber subscriber = new Subscriber(eventHandler);
        // Events reach an EventHandler bound to this fragment on the main scheduler; the
        // subscriber is kept so onStop can cancel it.
        observed.subscribe(subscriber);
        this.disposables.add(subscriber);
    }

    @Override
    public void onStop() {
        super.onStop();
        this.disposables.clear();
    }

    @Override
    public void onCreatePreferences() {
        this.loadPreferences(R.xml.ssu_preferences_main);
        this.permUnlockPreference = this.findPreference("ssu_perm_unlock_request");
        this.tempUnlockPreference = this.findPreference("ssu_temp_unlock_request");
        // This cast throws ClassCastException if mResolve is any other SelvaZaResolver.
        final boolean tablet = ((SsuPropertyReader) this.mResolve).isTablet();
        // Tablets get other titles for both unlock entries; on other devices the titles from the
        // XML stay.
        final int n = 2131689619;
        if (tablet) {
            this.permUnlockPreference.setTitle((CharSequence)this.requireContext().getString(n));
            this.tempUnlockPreference.setTitle((CharSequence)this.requireContext().getString(2131689647));
        }
        // Without an activity the shared model cannot be fetched, so the method stops after the
        // titles are set and viewModel stays null.
        if (this.getActivity() == null) {
            Log.e("SsuFragment", "Activity is null. Cannot initialize ViewModel.");
            return;
        }

        // Scoping the loader to the activity gives the same instance that MainActivity observes.
        this.viewModel = (SelvaZaViewModel) new ViewModelLoader(this.getActivity(), mViewModeFactoryl).get(SelvaZaViewModel.class);

        // The set holds the unlock states that ssuSource allows. Example: permAllowed true and
        // tempAllowed false give {UNLOCKED_PERM}, so the permanent entry stays and the temporary
        // one is removed below.
        final EnumSet<LockState> noneOf = EnumSet.noneOf(LockState.class);
        if (this.viewModel.ssuSource.permAllowed) {
            noneOf.add(LockState.UNLOCKED_PERM);
        }
        if (this.viewModel.ssuSource.tempAllowed) {
            noneOf.add(LockState.UNLOCKED_TEMP);
        }

        if (!noneOf.contains(LockState.UNLOCKED_PERM)) {
            this.getPreferenceScreen().removePreference(this.permUnlockPreference);
        }

        // Built from the same two flags as the first set; here only UNLOCKED_TEMP is tested.
        final EnumSet<LockState> noneOf2 = EnumSet.noneOf(LockState.class);
        if (this.viewModel.ssuSource.permAllowed) {
            noneOf2.add(LockState.UNLOCKED_PERM);
        }
        if (this.viewModel.ssuSource.tempAllowed) {
            noneOf2.add(LockState.UNLOCKED_TEMP);
        }
        if (!noneOf2.contains(LockState.UNLOCKED_TEMP)) {
            this.getPreferenceScreen().removePreference(this.tempUnlockPreference);
        }

        // SsuTaskAdapter updates the status entry on simState changes, with this fragment as
        // lifecycle owner.
        this.viewModel.simState.observe(this, new SsuTaskAdapter(this, 3, (Preference)this.findPreference("ssu_status")));
    }

    @Override
    public RecyclerView onCreateRecyclerView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final RecyclerView onCreateRecyclerView = super.onCreateRecyclerView(layoutInflater, viewGroup, bundle);
        onCreateRecyclerView.setNestedScrollingEnabled(false);
        return onCreateRecyclerView;
    }

    @Override
    public boolean onPreferenceTreeClick(final Preference preference) {
        // Only a progress value of exactly FALSE lets a click go on; TRUE or a value not yet set
        // (null) consumes the click with no action.
        if (!Boolean.FALSE.equals(this.viewModel.progress.getValue())) {
            return true;
        }
        final String key = preference.getKey();
        final ConnectionPool connectionPool = Defaults.connectionPool;
        final ControllerFactory controllerFactory = Defaults.controllerFactory;

        // Any other key, such as the status entry, is consumed by the default branch without
        // action.
        switch(key) {
            case "ssu_perm_unlock_request":
                // A missing context or no active network breaks out of the switch to the
                // confirmation dialog instead of sending a request.
                if (this.getContext() == null) break;
                final ConnectivityManager obj2 = (ConnectivityManager) this.getContext().getSystemService((Class) ConnectivityManager.class);
                if (obj2 != null && obj2.getActiveNetwork() != null)
                {
                    // When lockStateSubject is TRUE, the click is consumed and neither a
                    // request nor a dialog follows.
                    if (Boolean.TRUE.equals(this.viewModel.lockStateSubject.getValue())) {
                        Logger.log("Skip permUnlock");
                        return true;
                    }
                    Logger.log("unlockPerm");
                    final SsuHolder holder = this.viewModel.holder;
                    // The chain is built from the inside out. The deferred InitSsuSource runs only
                    // when the chain is subscribed, the work is subscribed on subscribeScheduler
                    // and results are observed on observeScheduler, and then two FlowSubscribe
                    // layers attach ActionAdapter callbacks with the connection pool and the
                    // controller factory before subscribe starts it. The byte passed here is 16,
                    // against 1 for the temporary request.
                    final FlowDefer defer = new FlowDefer(new InitSsuSource(holder, (byte) 16));
                    final IoScheduler subscribeScheduler = this.viewModel.subscribeScheduler;
                    Defaults.requireNonNull(subscribeScheduler, "scheduler is null");
                    final FlowOn subscribedOn = new FlowOn(defer, subscribeScheduler, 1);
                    final IoScheduler observeScheduler = this.viewModel.observeScheduler;
                    Defaults.requireNonNull(observeScheduler, "scheduler is null");
                    final FlowOn observedOn = new FlowOn(subscribedOn, observeScheduler, 0);
                    // Each ActionAdapter forwards to the view model and differs only by its
                    // integer; 14 is the second subscribe callback in both request paths.
                    final ActionAdapter startAction = new ActionAdapter(this.viewModel, 0);
                    final FlowSubscribe withStart = new FlowSubscribe(observedOn, startAction, connectionPool);
                    final ActionAdapter resultAction = new ActionAdapter(this.viewModel, 6);
                    final SubscriptionHandle subscribe = new FlowSubscribe(withStart, controllerFactory, resultAction).subscribe(new ActionAdapter(this.viewModel, 7), new ActionAdapter(this.viewModel, 14));
                    // The handle lives in the view model's bag, so the fragment's onStop does not
                    // cancel a running request.
                    this.viewModel.disposables.add(subscribe);
                    return true;
                }
                break;
            case "ssu_temp_unlock_request":
                if (this.getContext() == null) break;
                final ConnectivityManager obj = (ConnectivityManager) this.getContext().getSystemService((Class) ConnectivityManager.class);
                if (obj != null && obj.getActiveNetwork() != null)
                {
                    if (Boolean.TRUE.equals(this.viewModel.lockStateSubject.getValue())) {
                        Logger.log("Skip unlockTemp");
                        return true;
                    }
                    Logger.log("unlockTemp");
                    final SsuHolder holder2 = this.viewModel.holder;
                    final FlowDefer defer2 = new FlowDefer(new InitSsuSource(holder2, (byte) 1));
                    // Unlike the permanent path, the InitSsuSource result is flat-mapped into a
                    // transform over SimStateSource, with ActionAdapter 1 inside that step, before
                    // the same scheduling and callback layers are added.
                    final FlowTransform stateTransform = new FlowTransform(new SimStateSource(holder2));
                    final ActionAdapter mapAction = new ActionAdapter(this.viewModel, 1);
                    final FlowFlatMap mapped = new FlowFlatMap(stateTransform, 1, mapAction);
                    final FlowFlatMap chained = new FlowFlatMap(defer2, 0, mapped);
                    final IoScheduler subscribeScheduler2 = this.viewModel.subscribeScheduler;
                    Defaults.requireNonNull(subscribeScheduler2, "scheduler is null");
                    final FlowOn subscribedOn2 = new FlowOn(chained, subscribeScheduler2, 1);
                    final IoScheduler observeScheduler2 = this.viewModel.observeScheduler;
                    Defaults.requireNonNull(observeScheduler2, "scheduler is null");
                    final FlowOn observedOn2 = new FlowOn(subscribedOn2, observeScheduler2, 0);
                    final ActionAdapter startAction2 = new ActionAdapter(this.viewModel, 12);
                    final FlowSubscribe withStart2 = new FlowSubscribe(observedOn2, startAction2, connectionPool);
                    final ActionAdapter resultAction2 = new ActionAdapter(this.viewModel, 10);
                    final SubscriptionHandle subscribe2 = new FlowSubscribe(withStart2, controllerFactory, resultAction2).subscribe(new ActionAdapter(this.viewModel, 13), new ActionAdapter(this.viewModel, 14));
                    this.viewModel.disposables.add(subscribe2);
                    return true;
                }
                break;
            default:
                return true;
        }
        // Reached only through a break: the context is missing or no network is active for an
        // unlock entry.
        this.showConfirmDialog(preference);
        return true;
    }

    /**
     * The message depends on the carrier, and CHA gets its own text. The positive button passes
     * the clicked preference to SsuPreferenceClickListener; the negative button has no listener
     * and only closes the dialog.
     */
    public void showConfirmDialog(final Preference preference) {
        int n;
        if (this.m_de.getCarrier().equals(Carrier.CHA)) {
            n = 2131689604;
        }
        else {
            n = 2131689603;
        }
        ((AlertDialog)new AlertDialog.Builder(this.getActivity()).setPositiveButton(2131689605, (DialogInterface.OnClickListener)new SsuPreferenceClickListener(this, 1, preference)).setNegativeButton(2131689602, (DialogInterface.OnClickListener)null).setTitle(2131689606).setMessage(n).create()).show();
    }
}
