/*
 * Receives Firebase Cloud Messaging events. A new registration token is stored in the local
 * configuration. Each incoming message becomes both a standard Android notification and a Samsung
 * rich notification. onMessageReceived turns the message into a PushNotificationData, preferring
 * the key-value data payload over the notification payload, and passes that one object first to
 * sendNotification and then to sendRichNotification. Tapping the standard notification opens
 * SplashScreenActivity, carrying campaign and internal-page extras when an internal page is set.
 * The class also receives rich notification events, which it only logs.
 */
package com.obledor.android.ebankitdemo.Public.pushNotifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.ebankitdemo.Public.SplashScreenActivity;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.utils.BitmapUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.richnotification.Srn;
import com.samsung.android.sdk.richnotification.SrnRichNotification;
import com.samsung.android.sdk.richnotification.SrnRichNotificationManager;
import com.samsung.android.sdk.richnotification.templates.SrnStandardTemplate;

import strings.StringUtils2;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class MyFirebaseMessagingService extends FirebaseMessagingService implements SrnRichNotificationManager.EventListener {

    /**
     * These three names are extra keys put on the launch intent. They are not notification channel
     * IDs; the channel that sendNotification creates uses its own separate ID.
     */
    public static final String PUSH_NOTIFICATION_CHANNEL_ID = "pushNotificationChannelId";
    public static final String PUSH_NOTIFICATION_CONTENT_KEY = "pushNotificationContentKey";
    public static final String PUSH_NOTIFICATION_INTERNAL_PAGE_ID = "pushNotificationInternalLink";

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();


    /**
     * Create random int for notification ID.
     */
    private int createId() {
        Random rand = new SecureRandom();
        // Gives a value from 0 up to Integer.MAX_VALUE - 1. It serves both as the PendingIntent
        // request code and as the notification ID, so separate messages rarely share either.
        return rand.nextInt(Integer.MAX_VALUE);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        LogUtils.v(TAG, "Firebase Registration Token received");

        // Runs on every token refresh, so the stored token is always the latest one Firebase
        // reported.
        saveTokenInDataBase(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        RemoteMessage.Notification notification = message.getNotification();

        Map<String, String> data = message.getData();

        PushNotificationData dataForNotification = new PushNotificationData();

        // A non-empty data map wins even when a notification payload is also present. With
        // neither, the default object is shown, with every field set to "".
        if (data.size() > 0) {
            Log.e(TAG, "data" + "  --- " + data.toString());
            dataForNotification = new PushNotificationData(data);
        } else if (notification != null) {
            Log.e(TAG, "notification" + "  --- " + notification.toString());
            dataForNotification = new PushNotificationData(notification.getTitle(), notification.getBody());
        }

        // Both displays receive the same data object, so their title and body match.
        sendNotification(dataForNotification);

        sendRichNotification(dataForNotification);
    }


    /**
     * Stores the push token in the local configuration.
     *
     * @param token The new token.
     */
    private void saveTokenInDataBase(String token) {
        ConfigData.setSyncPushToken(token);
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     */
    private void sendNotification(@NonNull PushNotificationData notificationData) {

        Intent intent = new Intent(this, SplashScreenActivity.class);

        // Extras are attached only when an internal page is set. PushNotificationData keeps that
        // field only for tags that resolve to a known application page.
        if (!StringUtils2.isEmpty(notificationData.getInternalURLAndroid())) {
            intent.putExtra(PUSH_NOTIFICATION_CHANNEL_ID, notificationData.getCampaignChannelId());
            intent.putExtra(PUSH_NOTIFICATION_CONTENT_KEY, notificationData.getContentKey());
            intent.putExtra(PUSH_NOTIFICATION_INTERNAL_PAGE_ID, notificationData.getInternalURLAndroid());
        }
        // With CLEAR_TOP, if SplashScreenActivity is already in the task, the activities above it
        // are closed and that instance receives the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // A pending intent with the same request code and an equal intent would be reused with its
        // old extras. The random request code keeps this message's extras separate, and
        // FLAG_ONE_SHOT lets it fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, createId(), intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);


        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        RemoteViews collapsedView = new RemoteViews(getPackageName(),
                R.layout.notification_collapsed);
        RemoteViews expandedView = new RemoteViews(getPackageName(),
                R.layout.notification_extended);

        Intent clickIntent = new Intent(this, SplashScreenActivity.class);
        TaskStackBuilder stackBuilderB = TaskStackBuilder.create(this);

        stackBuilderB.addNextIntentWithParentStack(clickIntent);

        Date date = Calendar.getInstance().getTime();

        SimpleDateFormat df24h = new SimpleDateFormat("HH:mm");
        // h gives hours 1 to 12, so 12:30 in the afternoon shows as 12:30 PM.
        SimpleDateFormat df12h = new SimpleDateFormat("h:mm a");

        // Follows the device clock setting. For example, 14:05 renders as 14:05 on a 24-hour
        // device and as 2:05 PM in an English 12-hour locale.
        String currentTime = android.text.format.DateFormat.is24HourFormat(getApplication().getApplicationContext()) ? df24h.format(date) : df12h.format(date);

        collapsedView.setTextViewText(R.id.timestamp, currentTime);
        expandedView.setTextViewText(R.id.timestamp, currentTime);

        collapsedView.setTextViewText(R.id.title, notificationData.getTitle());
        collapsedView.setTextViewText(R.id.text, notificationData.getBody());
        expandedView.setTextViewText(R.id.title, notificationData.getTitle());
        expandedView.setTextViewText(R.id.text, notificationData.getBody());

        // The builder and the channel below share this ID. Re-creating a channel that already
        // exists does not reset the importance the user chose, so repeating it for each message
        // only ensures the channel is present.
        String channelId = "M_CH_ID";

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(getApplicationContext(), channelId);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        int importance = NotificationManager.IMPORTANCE_HIGH;

        NotificationChannel mChannel = new NotificationChannel(channelId,
                "obleDor", importance);

        if (notificationManager != null) {
            notificationManager.createNotificationChannel(mChannel);
        }

        notificationBuilder.setDefaults(Notification.DEFAULT_ALL);

        notificationBuilder.setWhen(System.currentTimeMillis());
        notificationBuilder.setSmallIcon(R.drawable.ess_logo_web_new_notification);

        notificationBuilder.setPriority(importance);

        notificationBuilder.setContentTitle(notificationData.getTitle());
        notificationBuilder.setContentText(notificationData.getBody());
        notificationBuilder.setChannelId(channelId);

        Bitmap icon = BitmapUtils.getBitmapFromDrawable(getBaseContext(), R.drawable.ess_logo_web_new_notification);
        notificationBuilder.setLargeIcon(icon);

        notificationBuilder.setSound(defaultSoundUri);

        // The content tap and the check-now action share this one-shot pending intent, so
        // whichever is used first consumes it.
        notificationBuilder.setContentIntent(pendingIntent);

        notificationBuilder.addAction(R.drawable.ess_logo_web_new_notification, getResources().getString(R.string.check_now), pendingIntent);


        // BigTextStyle lets the expanded notification show the whole body rather than a single
        // truncated line.
        NotificationCompat.BigTextStyle bStyle = new NotificationCompat.BigTextStyle();

        bStyle.bigText(notificationData.getBody());

        notificationBuilder.setStyle(bStyle);

        notificationBuilder.setColor(getResources().getColor(R.color.obleDorCommomColorGrey));

        // Auto-cancel removes the notification once the user taps it.
        notificationBuilder.setAutoCancel(true);

        if (notificationManager != null) {
            Log.e(TAG, "notification sent");
            // A fresh random ID for each message keeps earlier notifications on screen instead of
            // replacing them. The tag and ID pair is what identifies this notification to the
            // manager.
            int id = createId();
            String tag = getPackageName();
            notificationManager.notify(tag, id, notificationBuilder.build());
            LogUtils.v(TAG, "sendNotification tag | " + tag);
            LogUtils.v(TAG, "sendNotification id | " + id);
        }
    }

    /**
     * These three callbacks come from SrnRichNotificationManager once this service is registered
     * as its listener, and each one only logs the notification UUID.
     */
    @Override
    public void onError(UUID uuid, SrnRichNotificationManager.ErrorType e) {
        Log.e(TAG, "Something wrong with uuid " + uuid.toString() + " Error: " + e.toString());
    }

    @Override
    public void onRead(UUID uuid) {
        Log.e(TAG, "Read uuid " + uuid.toString());
    }

    @Override
    public void onRemoved(UUID uuid) {
        Log.e(TAG, "Removed uuid " + uuid.toString());
    }

    private void sendRichNotification(@NonNull PushNotificationData dataForNotification) {
        // A new Srn and a new manager are created for each message, and they go through
        // initialize, start, register, notify and stop in that order.
        Srn srnAPI = new Srn();
        try {
            srnAPI.initialize(this);
        } catch (SsdkUnsupportedException e) {
            // Ignored; the rich notification is still attempted.
        }

        SrnRichNotificationManager notificationManager = new SrnRichNotificationManager(
                getApplicationContext());
        // Started before notify and stopped right after it, so no manager outlives this call.
        notificationManager.start();
        notificationManager.registerRichNotificationListener(this);

        SrnRichNotification myNotification = new SrnRichNotification(this);

        SrnStandardTemplate myTemplate = new SrnStandardTemplate(
                SrnStandardTemplate.HeaderSizeType.SMALL);
        // Only the title and body reach the rich notification; the campaign and internal-page
        // fields are not carried over.
        myTemplate.setBody(dataForNotification.getBody());

        myNotification.setPrimaryTemplate(myTemplate);

        myNotification.setTitle(dataForNotification.getTitle());

        notificationManager.notify(myNotification);

        notificationManager.stop();
    }

}
