/*
 * Hands out one instance whose getToken task is already complete when returned, unlike the
 * library, whose token task completes later after the server replies.
 */
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.app.Application;
import android.net.ConnectivityManager;

import java.io.IOException;
import java.util.UUID;

import tasks.Task;

/**
 * Stand-in for the Firebase Cloud Messaging client's FirebaseMessaging (the push server cannot be
 * had here), with the members the app calls. The server would issue this device's token; here it
 * is generated once per process and kept. As with the server, a token request needs a network:
 * without an active network in the application's ConnectivityManager the task fails with
 * "SERVICE_NOT_AVAILABLE".
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final String token = UUID.randomUUID().toString();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** Returns a completed task holding the token, or the failure when there is no network. */
    public Task<String> getToken() {
        Task<String> task = new Task<>();
        Application application = ActivityThread.currentApplication();
        ConnectivityManager connectivity =
                application == null ? null : application.getSystemService(ConnectivityManager.class);
        if (connectivity == null || connectivity.getActiveNetwork() == null) {
            task.setError(new IOException("SERVICE_NOT_AVAILABLE"));
        } else {
            task.setResult(token);
        }
        return task;
    }
}
