/*
 * Java face of the native ssu-jni library. The static block loads the library when the class is
 * first initialised, so instances can call the native methods, which return status bytes or
 * SsuResult objects.
 */
package com.samsung.ssu;

import ssu.SimInterface;

import timber.log.Timber;

public class SsuCaller implements SimInterface {
    static {
        System.loadLibrary("ssu-jni");
        Timber.d("jni library is loaded");
    }

    @Override
    public native byte InternalMsgHandler(String message);

    @Override
    public native byte ResetSim();

    @Override
    public native SsuResult GetSimState();

    @Override
    public native SsuResult InitSsu(byte mode, SsuTime beginTime, SsuTime finishTime);

    public native byte RegisterDevice(String data);
}
