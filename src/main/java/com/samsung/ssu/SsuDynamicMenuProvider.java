/*
 * Supplies the settings app with the state of three SIM unlock menu entries, each keyed by a
 * string. onCreate injects the feature flags and the property store. onCreateData then picks one
 * of three layouts: the no-UX entry shown with a lock-state summary, the classic entry shown with
 * one of two summaries, or all entries hidden. call re-adds the no-UX entry on each get_menu_list
 * request, so its summary follows the current lock state.
 */
package com.samsung.ssu;

import app.di.AndroidInjection;

import timber.log.Timber;

import ssu.properties.SelvaZaResolver;
import ssu.properties.SsuPropertyReader;

import device.DeviceState;

import lock.LockState;

import android.os.Bundle;

import com.samsung.android.settings.external.DynamicMenuData;
import com.samsung.android.settings.external.ExternalSettingsProvider;

public class SsuDynamicMenuProvider extends ExternalSettingsProvider {
    /**
     * Chooses which of the two summary strings the classic entry shows.
     */
    public boolean alternativeUnlockSummary;
    public SelvaZaResolver statusStore;
    public DeviceState unlockState;

    public SsuDynamicMenuProvider() {
    }

    @Override
    public final boolean onCreate() {
        // Injection runs first, so the fields used by onCreateData and call are set before the
        // base provider starts.
        AndroidInjection.inject(this);
        return super.onCreate();
    }

    @Override
    public final void onCreateData() {
        // When both flags are set, noUxUnlockSupported takes precedence over
        // settingsMenuSupported.
        if(this.unlockState.noUxUnlockSupported) {
            this.addMenuData((new DynamicMenuData.Builder()).setKey("samsung_sim_unlock").setVisible(false).build());
            this.addUnlockMenuData();
        } else if(this.unlockState.settingsMenuSupported) {
            this.addMenuData((new DynamicMenuData.Builder()).setKey("samsung_sim_unlock").setTitleRes(2131689500).setSummaryRes(this.alternativeUnlockSummary?2131689632:2131689631).build());
            this.addMenuData((new DynamicMenuData.Builder()).setKey("samsung_sim_unlock_no_ux").setVisible(false).build());
            this.addMenuData((new DynamicMenuData.Builder()).setKey("alias_samsung_sim_unlock_no_ux_title").setVisible(false).build());
        } else {
            this.addMenuData((new DynamicMenuData.Builder()).setKey("samsung_sim_unlock").setVisible(false).build());
            this.addMenuData((new DynamicMenuData.Builder()).setKey("samsung_sim_unlock_no_ux").setVisible(false).build());
            this.addMenuData((new DynamicMenuData.Builder()).setKey("alias_samsung_sim_unlock_no_ux_title").setVisible(false).build());
        }
    }

    @Override
    public final Bundle call(String method, String arg, Bundle extras) {
        if(method == null) {
            Timber.d("DynamicMenu method is null");
            return new Bundle();
        } else {
            // Other methods, and get_menu_list on a device without no-UX support, go straight to
            // the base provider unchanged.
            if(method.equals("get_menu_list") && this.unlockState.noUxUnlockSupported) {
                this.addUnlockMenuData();
            }

            return super.call(method, arg, extras);
        }
    }

    @Override
    public final boolean onCheckedChanged(String key, boolean isChecked) {
        // No entry here reacts to toggling, so every change reports false.
        return false;
    }

    public final void addUnlockMenuData() {
        int summary;
        // The cast requires statusStore to be an SsuPropertyReader, otherwise it throws
        // ClassCastException. Only UNLOCKED_PERM gets the first summary; a locked device and a
        // temporarily unlocked one share the other.
        if(((SsuPropertyReader) this.statusStore).getLockState().equals(LockState.UNLOCKED_PERM)) {
            summary = 2131689627;
        } else {
            summary = 2131689626;
        }

        this.addMenuData((new DynamicMenuData.Builder()).setKey("alias_samsung_sim_unlock_no_ux_title").setVisible(false).build());
        this.addMenuData((new DynamicMenuData.Builder()).setKey("samsung_sim_unlock_no_ux").setTitleRes(2131689630).setSummaryRes(summary).build());
    }
}
