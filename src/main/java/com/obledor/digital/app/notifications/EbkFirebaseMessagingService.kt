/*
 * Turns incoming Firebase Cloud Messaging messages into local notifications and records each new
 * push token in the device details store. onMessageReceived reads the message's notification
 * payload and its data map separately, and each one can reach sendNotification. sendNotification
 * first makes sure the default channel exists, then posts a notification that reopens the app's
 * launch activity. Notification ids and PendingIntent request codes are random, so one posted
 * notification does not replace another.
 */
package com.obledor.digital.app.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import com.obledor.digital.R
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.util.logger.Logger
import com.google.android.material.color.MaterialColors
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.koin.android.ext.android.inject
import java.security.SecureRandom

class EbkFirebaseMessagingService : FirebaseMessagingService() {

    private val coreModuleDataStore: CoreModuleDataStore by inject()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.info(TAG, "remoteMessage | $remoteMessage")
        // Only a notification payload that has a body is shown; a missing title becomes an empty
        // string.
        remoteMessage.notification?.let { notification ->
            notification.body?.let { sendNotification(notification.title.orEmpty(), it) }
        }
        // This check runs even if the notification payload was already shown, so a message that
        // has both payloads can post two notifications.
        remoteMessage.data.let { data ->
            if (data.isNullOrEmpty().not()) {
                val pushNotificationData = EbkPushNotificationData(data)
                // Both title and body must be present in the data map; if either is missing,
                // nothing is posted from it.
                if (pushNotificationData.title != null && pushNotificationData.body != null) {
                    sendNotification(
                        pushNotificationData.title!!,
                        pushNotificationData.body!!
                    )
                }
            }
        }
    }

    override fun onNewToken(token: String) {
        Logger.info(TAG, "onNewToken | $token")
        // The token is stored before the channel is created, so the store is updated even on the
        // first token callback.
        coreModuleDataStore.deviceDetailsStore.pushToken = token
        createNotificationDefaultChannel()
    }

    /**
     * Calling this on every send or token callback is harmless, because Android keeps an existing
     * channel with the same id instead of adding a second one.
     */
    private fun createNotificationDefaultChannel() {
        val notificationManager =
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        notificationManager.createNotificationChannel(
            NotificationChannel(
                getString(R.string.default_notificationChannelId),
                getString(R.string.default_notificationChannelName),
                NotificationManager.IMPORTANCE_DEFAULT
            )
        )
    }

    private fun sendNotification(messageTitle: String, messageBody: String) {
        val intent = packageManager.getLaunchIntentForPackage(packageName)
        createNotificationDefaultChannel()

        // If the package has no launch intent, nothing is posted and nothing is logged.
        intent?.let {
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            // The random request code gives each notification its own PendingIntent, so a later
            // notification does not overwrite an earlier one's. ONE_SHOT lets a PendingIntent fire
            // once; IMMUTABLE sets the mutability flag that newer Android versions require.
            val pendingIntent: PendingIntent = PendingIntent.getActivity(
                this, createID(), intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
            val bigTextStyle = NotificationCompat.BigTextStyle()
                .bigText(messageBody)

            // The accent colour comes from the theme's colorPrimary, with yellow as the fallback
            // when that attribute does not resolve.
            val notificationBuilder =
                NotificationCompat.Builder(
                    this,
                    getString(R.string.default_notificationChannelId)
                )
                    .setSmallIcon(R.drawable.ic_launcher_foreground)
                    .setWhen(System.currentTimeMillis())
                    .setContentTitle(messageTitle)
                    .setColor(
                        MaterialColors.getColor(
                            this,
                            R.attr.colorPrimary,
                            Color.YELLOW
                        )
                    )
                    .setStyle(bigTextStyle)
                    .setAutoCancel(true)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setContentIntent(pendingIntent)

            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // This id is drawn separately from the request code, so the two values usually differ.
            // Together with the package-name tag, it decides which notification a later notify
            // call would replace.
            val notificationId = createID()
            notificationManager.notify(
                packageName,
                notificationId,
                notificationBuilder.build()
            )
            Logger.info(TAG, "sendNotification tag | $packageName")
            Logger.info(TAG, "sendNotification id | $notificationId")
        }
    }

    private fun createID(): Int {
        // The result falls in 0 to Int.MAX_VALUE - 1, so it is never negative. A repeat is
        // possible but unlikely.
        return SecureRandom().nextInt(Int.MAX_VALUE)
    }

    companion object {
        private const val TAG = "FCM"
    }
}
