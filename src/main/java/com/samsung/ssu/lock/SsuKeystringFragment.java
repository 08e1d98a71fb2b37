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

import com.samsung.ssu.R;

/**
 * Preference screen that shows the SIM lock status and offers a reset entry.
 */
public class SsuKeystringFragment extends BasePreferenceFragment {
    public ViewModelFactory viewModelFactory;

    /**
     * Holds the subscription made in F() so that G() can release it.
     */
    public final W1.a_2 disposables = new W1.a_2(0);
    public SelvaZaViewModel viewModel;

    @Override
    public void F() {
        super.F();

        m2.e_2 eventSubject = viewModel.eventSubject;
        // Events from eventSubject are observed on the V1.b.a scheduler and passed to
        // EventHandler. A null scheduler fails at once, not at delivery time.
        U1.d_2 events = new e2.h_2(eventSubject);
        V1.e_2 mainThread = V1.b.a;
        if (mainThread == null) {
            throw new NullPointerException("scheduler == null");
        }
        U1.d_2 observedEvents = events.b(mainThread);
        i2.a_2 observer = new i2.a_2(new EventHandler(1, this));
        observedEvents.e(observer);
        disposables.a(observer);
    }

    @Override
    public void G() {
        super.G();

        disposables.b();
    }

    @Override
    public void setupPreferences() {
        addPreferencesFromResource(R.xml.ssu_preferences);

        Preference pref = findPreference("ssu_status");

        // viewModel is only assigned here, and F() and onPreferenceTreeClick dereference it.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(SelvaZaViewModel.class);
        viewModel.simState.observe(this, new SsuTaskAdapter(this, 1, pref));
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        if (TextUtils.equals("ssu_reset", preference.getKey())) {
            // When lockStateSubject holds TRUE, the click only logs. Null or FALSE starts the
            // chain below.
            if (Boolean.TRUE.equals(viewModel.lockStateSubject.getValue())) {
                Logger.info("Skip lock");
            } else {
                Logger.info("lock");
                SsuHolder holder = viewModel.holder;
                // SimStateSource runs on subscribeScheduler, results arrive on observeScheduler,
                // hooks 9 and 10 wrap it, and 11 and 14 handle the outcome.
                d2.c_2 source = new d2.c_2(new SimStateSource(holder));
                U1.h_2 subscribeScheduler = viewModel.subscribeScheduler;
                a2.a_2.a(subscribeScheduler, "scheduler is null");
                d2.e_2 subscribedSource = new d2.e_2(source, subscribeScheduler, 1);
                U1.h_2 observeScheduler = viewModel.observeScheduler;
                a2.a_2.a(observeScheduler, "scheduler is null");
                d2.e_2 observedSource = new d2.e_2(subscribedSource, observeScheduler, 0);
                ActionAdapter firstHook = new ActionAdapter(viewModel, 9);
                d2.g_2 hookedSource = new d2.g_2(observedSource, firstHook, a2.a_2.b);
                ActionAdapter secondHook = new ActionAdapter(viewModel, 10);
                c2.a_2 disposable = new d2.g_2(hookedSource, a2.a_2.c, secondHook)
                        .a(new ActionAdapter(viewModel, 11), new ActionAdapter(viewModel, 14));
                // The disposable goes into the view model's set, not this fragment's, so G() does
                // not cancel it.
                viewModel.disposables.a(disposable);
            }
        }

        // Every click, whatever its key, still reaches super.
        return super.onPreferenceTreeClick(preference);
    }
}
