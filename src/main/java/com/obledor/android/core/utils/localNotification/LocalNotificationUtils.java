/*
 * Schedules one-off local notifications with AlarmManager and posts them when the alarm broadcast
 * reaches this receiver. NotificationData packs the icon, title, message and trigger time into a
 * Bundle. scheduleNotification adds a random id to that bundle and sends it as the broadcast
 * extras. onReceive rebuilds the data from those extras and posts a notification that reopens the
 * app under the same id. The bundle keys are the only link between scheduling and delivery, so
 * both sides must use the same names.
 */
package com.obledor.android.core.utils.localNotification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.obledor.android.core.CoreApplicationClass;

import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

/**
 * Utility class used to control Local Notifications. Local Notifications can be
 * scheduled to be delivered at a given date.
 */

public class LocalNotificationUtils extends BroadcastReceiver {

    /**
     * Schedules a Local Notification.
     *
     * @param notificationData Data used to schedule the notification.
     */
    public static void scheduleNotification(NotificationData notificationData) {
        // The random id is both the PendingIntent request code, which keeps separate schedules
        // from replacing each other, and the notification id read back in onReceive.
        int notificationId = new SecureRandom().nextInt();

        if (notificationData.bundle != null) {
            notificationData.bundle.putInt("notificationId", notificationId);
        }

        Context context = CoreApplicationClass.getInstance().getContext();
        Intent i = new Intent(context, LocalNotificationUtils.class);
        i.putExtras(notificationData.bundle);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, i, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) CoreApplicationClass.getInstance().getContext().getSystemService(Context.ALARM_SERVICE);
        // The trigger is the epoch-millisecond value stored in the bundle, measured against
        // wall-clock time with RTC_WAKEUP so the device wakes; -1 is the fallback for a null
        // bundle.
        am.set(AlarmManager.RTC_WAKEUP, notificationData.bundle != null ? notificationData.bundle.getLong("notificationDateSeconds", -1) : -1, pendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        NotificationData notificationData = new NotificationData(extras);

        Intent notificationIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Falls back to an empty intent when the package has no launch activity, so the content
        // intent is never null.
        if (notificationIntent == null) {
            notificationIntent = new Intent();
        }
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        PendingIntent pIntent = PendingIntent.getActivity(CoreApplicationClass.getInstance().getContext(), 0, notificationIntent,
                PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager = (NotificationManager) CoreApplicationClass.getInstance().getContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // Creating a channel whose id already exists adds no second channel, so doing this on
        // every delivery is harmless.
        NotificationChannel channel = new NotificationChannel("default",
                "default",
                NotificationManager.IMPORTANCE_DEFAULT);

        Objects.requireNonNull(notificationManager).createNotificationChannel(channel);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(notificationData.getMessage());

        NotificationCompat.Builder builder = new NotificationCompat.Builder(CoreApplicationClass.getInstance().getContext(), "default");
        // Set the notification title.
        builder.setContentTitle(notificationData.getTitle());

        builder.setStyle(bigTextStyle);

        builder.setContentIntent(pIntent);
        builder.setAutoCancel(true);

        int smallIconId = notificationData.getIconId();
        // Icon, ticker and when are set only when an icon id was stored; -1 is the getter's
        // default for a missing id.
        if (smallIconId != -1) {
            int icon = notificationData.getIconId();
            builder.setSmallIcon(icon);
            String message = notificationData.getTitle();
            builder.setTicker(message);
            builder.setWhen(0);
        }

        Notification notification = builder.build();

        // Uses the id added in scheduleNotification, so each scheduled notification gets its own
        // slot; extras without an id all post under -1 and replace one another.
        notificationManager.notify(extras != null ? extras.getInt("notificationId", -1) : -1, notification);
    }

    /**
     * Local Notification data.
     */
    public static class NotificationData {

        public final Bundle bundle;

        public NotificationData(int iconResId, String title, String message, Date date) {
            this.bundle = new Bundle();

            bundle.putInt("notificationSmallIconId", iconResId);
            bundle.putString("notificationTitle", title);
            bundle.putString("notificationMessage", message);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            // Stored as epoch milliseconds, the unit AlarmManager.set takes for its trigger time.
            bundle.putLong("notificationDateSeconds", c.getTimeInMillis());
        }

        /**
         * Wraps an existing bundle, such as broadcast extras, without copying it; the getters
         * return -1 or null when the bundle is null.
         */
        public NotificationData(Bundle bundle) {
            this.bundle = bundle;
        }

        public int getIconId() {
            return this.bundle != null ? this.bundle.getInt("notificationSmallIconId", -1) : -1;
        }

        public String getMessage() {
            return this.bundle != null ? this.bundle.getString("notificationMessage") : null;
        }

        public String getTitle() {
            return this.bundle != null ? this.bundle.getString("notificationTitle") : null;
        }
    }
}
