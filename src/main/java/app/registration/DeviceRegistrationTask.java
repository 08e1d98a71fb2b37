/*
 * Sends a device registration request off the main thread for a scheduled job. doInBackground
 * builds a broadcast PendingIntent aimed at SsuEventReceiver with the given action, looks up the
 * ConnectivityManager, and passes both to the shared LogEventDroppedBuilder instance while holding
 * its lock. onPostExecute then reports the job as finished. It does so whether the request was
 * sent or the ConnectivityManager was missing.
 */
package app.registration;

import app.sim.ui.LogEventDroppedBuilder;

import timber.log.Timber;

import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import com.samsung.ssu.SsuEventReceiver;
import com.samsung.ssu.scheduler.service.DeviceRegistReqService;

// AsyncTask that sends a device registration request in the background and then finishes the job.
public final class DeviceRegistrationTask extends AsyncTask {

    public final String action;
    public final DeviceRegistReqService context;
    public final JobParameters jobParameters;
    public final DeviceRegistReqService service;

    public DeviceRegistrationTask(DeviceRegistReqService service, DeviceRegistReqService context, String str, JobParameters jobParameters) {
        this.service = service;
        this.jobParameters = jobParameters;
        this.context = context;
        this.action = str;
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] objArr) {
        Void[] voidArr = (Void[]) objArr;
        Context context = this.context;
        Intent intent = new Intent(context, SsuEventReceiver.class);
        intent.setAction(action);
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(ConnectivityManager.class);
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, 201326592);
        try {
            // Any NullPointerException thrown in this block, including this one, ends up in the
            // catch below, which logs the failure and returns null without sending anything.
            if (connectivityManager == null) {
                throw new NullPointerException();
            }
            Timber.d("Sending a device registration request.");
            LogEventDroppedBuilder builder = LogEventDroppedBuilder.getInstance(context);
            // The builder is a shared instance, so the manager is set and the request is sent
            // under one lock; another thread holding the same lock cannot swap the manager in
            // between.
            synchronized (builder) {
                builder.connectivityManager = connectivityManager;
                builder.sendRegistrationRequest(broadcast);
            }
            return null;
        } catch (NullPointerException unused) {
            Timber.d("ConnectivityManager is null. device register job is failed.");
            return null;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        Void voidResult = (Void) obj;
        Timber.d("Device register job is finished.");
        // Passing false means the job is not rescheduled, even after the failure path above.
        service.jobFinished(jobParameters, false);
        super.onPostExecute(voidResult);
    }
}
