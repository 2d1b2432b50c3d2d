/*
 * Fetches the Firebase registration token on a background worker, subscribes to each fixed topic,
 * stores the token in the local configuration and records the outcome in shared preferences.
 * onHandleWork blocks on each Firebase task in turn, so the steps run strictly in order and any
 * failure skips the rest. A registrationComplete local broadcast follows in both the success and
 * the failure case; the sentTokenToServer preference is what tells the two apart.
 */
package com.obledor.android.ebankitdemo.Public.pushNotifications;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.utils.LogUtils;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.ExecutionException;

public class RegistrationIntentService extends JobIntentService {
    private static final String TAG = RegistrationIntentService.class.getSimpleName();

    private static final String[] TOPICS = {"global"};

    /**
     * Set by handleTokenResult on success and read right after; it stays null until a fetch
     * succeeds.
     */
    private String token = null;

    /**
     * Runs after the token task has completed, on the calling thread. On failure the token
     * field keeps its previous value.
     */
    private void handleTokenResult(Task<String> taskTokenResult){
        if(taskTokenResult.isSuccessful()){
            token = taskTokenResult.getResult();
        }else{
            LogUtils.v(TAG, "Fetching FCM registration token failed" + taskTokenResult.getException());
        }
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        try {
            FirebaseMessaging messaging = FirebaseMessaging.getInstance();
            Task<String> task = messaging.getToken();

            // Blocking works here because JobIntentService runs onHandleWork off the main thread.
            // Tasks.await throws if the task failed, which jumps to the catch.
            Tasks.await(task);
            handleTokenResult(task);

            subscribeTopics();

            // The token is stored only after every topic subscription succeeds, so a subscription
            // failure leaves the previously stored token unchanged.
            ConfigData.setSyncPushToken(token);

            LogUtils.v(TAG, "Firebase Registration Token stored");

            // This flag is the only place the outcome is recorded: true here, false in the catch.
            sharedPreferences.edit().putBoolean("sentTokenToServer", true).apply();
        } catch (Exception e) {
            LogUtils.e(TAG, "Failed to complete token refresh\n" + e.getLocalizedMessage());
            sharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
        }

        // Notify listeners that registration has completed.
        Intent registrationComplete = new Intent("registrationComplete");
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    private void sendRegistrationToServer(String token) {
    }

    /**
     * Subscribes to each topic in TOPICS.
     */
    private void subscribeTopics(){
        for (String topic : TOPICS) {
            // subscribeToTopic is asynchronous, so its result is awaited here.
            try {
                Tasks.await(FirebaseMessaging.getInstance().subscribeToTopic(topic));
            } catch (ExecutionException | InterruptedException e) {
                // Wrapping the checked exceptions lets the failure reach the catch in
                // onHandleWork, which then records sentTokenToServer as false.
                throw new IllegalStateException(e);
            }
        }
    }
}
