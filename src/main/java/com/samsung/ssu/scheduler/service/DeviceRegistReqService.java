/*
 * Job service that reads the "action" extra from the job parameters and runs a
 * DeviceRegistrationTask with it and the parameters.
 */
package com.samsung.ssu.scheduler.service;

import logging.Logger;

import app.registration.DeviceRegistrationTask;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class DeviceRegistReqService extends JobService {
    @Override
    public boolean onStartJob(final JobParameters jobParameters) {
        final String string = jobParameters.getExtras().getString("action");
        if (string == null) {
            Logger.log("action is null");
            // False tells the scheduler the job has already finished.
            return false;
        }
        new DeviceRegistrationTask(this, this, string, jobParameters).execute(new Void[0]);
        // True keeps the job open while the task runs.
        return true;
    }
    
    @Override
    public boolean onStopJob(final JobParameters jobParameters) {
        // False asks the scheduler not to reschedule a stopped job.
        return false;
    }
}
