package com.obledor.digital.app

import android.app.NotificationManager
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import com.obledor.digital.R
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.google.firebase.messaging.FcmBroadcastProcessor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowNotificationManager
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push messages that Firebase delivers to the running program, and the new token it hands it. */
@RunWith(RobolectricTestRunner::class)
class PushMessageJobTest {

    private lateinit var program: StartedProgram

    @After
    fun tearDown() = program.close()

    /**
     * A message with a notification payload and a data payload (title and body) posts a notification for each on the
     * program's channel; a tap on one opens the program. A new token is kept where the device registration reads it.
     */
    @Test
    fun pushMessageShowsItsNotificationsAndATapOpensTheProgram() {
        val context = RuntimeEnvironment.getApplication()
        val notifications = twoNotificationsDelivered(Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", "0:1")
            .putExtra("gcm.n.e", "1").putExtra("gcm.notification.title", "Salary").putExtra("gcm.notification.body", "Your salary is in."))
        val channel = context.getString(R.string.default_notificationChannelId)
        assertEquals(listOf(channel, channel), notifications.allNotifications.map { it.channelId })
        assertEquals(listOf("Card payment", "Salary"), notifications.allNotifications.map { shadowOf(it).contentTitle.toString() }.sorted())

        notifications.allNotifications.first().contentIntent.send()
        assertEquals(StarterActivity::class.java.name, shadowOf(context).nextStartedActivity.component!!.className)

        firebaseDelivers(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-2"))
        program.runUntil { GlobalContext.get().get<CoreModuleDataStore>().deviceDetailsStore.deviceInfo?.pushToken == "token-2" }
    }

    /** A notification payload with a body but no title still posts, and a tap on each of two notifications opens the program. */
    @Test
    fun untitledMessageShowsAndEveryNotificationOpensTheProgram() {
        val context = RuntimeEnvironment.getApplication()
        val notifications = twoNotificationsDelivered(Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", "0:2")
            .putExtra("gcm.n.e", "1").putExtra("gcm.notification.body", "Your statement is ready."))
        for (notification in notifications.allNotifications) {
            notification.contentIntent.send()
            assertEquals(StarterActivity::class.java.name, shadowOf(context).nextStartedActivity.component!!.className)
        }
    }

    /**
     * Starts the program to its pre-login page, has Firebase deliver [message] with a data payload added (title and
     * body), and waits for the two notifications, the message's and the data payload's.
     */
    private fun twoNotificationsDelivered(message: Intent): ShadowNotificationManager {
        program = StartedProgram.launch()
        program.runUntil { it.currentDestinationName() == "PreLoginApiAuthenticationFragment" }
        firebaseDelivers(message.putExtra("title", "Card payment").putExtra("body", "Your card paid 12.40 EUR."))
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        program.runUntil { notifications.allNotifications.size == 2 }
        return notifications
    }

    /**
     * Firebase's part: its receiver hands Play services' broadcast to FcmBroadcastProcessor, which binds the program's
     * messaging service (the system binds the service the manifest names for that action) and sends it the intent.
     */
    @Suppress("UNCHECKED_CAST")
    private fun firebaseDelivers(intent: Intent) {
        val context = RuntimeEnvironment.getApplication()
        val event = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName)
        val name = context.packageManager.resolveService(event, 0)!!.serviceInfo.name
        val service = Robolectric.buildService(Class.forName(name) as Class<Service>, event).create().get()
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(event, ComponentName(context, name), service.onBind(event))
        FcmBroadcastProcessor(context).process(intent)
    }
}
