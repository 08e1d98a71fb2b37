/*
 * Bound service whose binder is a single DeviceUnlockStub, built in the constructor and returned
 * from every onBind.
 */
package com.samsung.ssu.service;

import logging.Logger;

import app.unlock.DeviceUnlockStub;

import app.util.MessagingCompat;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.samsung.ssu.SsuCaller;

public final class DeviceUnlockService extends Service {
    public final DeviceUnlockStub binder;
    public SsuCaller caller;

    public DeviceUnlockService() {
        this.binder = new DeviceUnlockStub(this);
    }

    @Override
    public IBinder onBind(final Intent intent) {
        Logger.log("onBind");
        return (IBinder) this.binder;
    }

    @Override
    public void onCreate() {
        // MessagingCompat.injectService runs before the base onCreate, so its work is done before
        // any bind is served.
        MessagingCompat.injectService(this);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log("onDestroy");
    }
}
