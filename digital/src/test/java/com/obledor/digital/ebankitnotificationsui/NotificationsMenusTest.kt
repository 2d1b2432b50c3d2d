package com.obledor.digital.ebankitnotificationsui

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitapiauthentication.obledorApiAuthenticationModule
import com.obledor.digital.ebankitbase.baseModule
import com.obledor.digital.ebankitbaseui.loadProgramPages
import com.obledor.digital.ebankitbaseui.modulesDefinitions.obledorBaseModuleUI
import com.obledor.digital.ebankitbaseui.openPage
import com.obledor.digital.ebankitbaseui.page
import com.obledor.digital.ebankitbaseui.rows
import com.obledor.digital.ebankitbaseui.signInWithPin
import com.obledor.digital.ebankitbaseui.tapRow
import com.obledor.digital.ebankitbaseui.texts
import com.obledor.digital.ebankitcoreui.obledorCoreModuleUI
import com.obledor.digital.ebankitnotifications.obledorNotificationsModule
import com.obledor.digital.ebankitnotificationsui.features.notificationsSettings.NotificationsSettingsFragment
import com.obledor.digital.ebankitpublishing.obledorPublishingModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationsMenusTest {

    private val session = StandInSession(
        obledorApiAuthenticationModule, baseModule, obledorPublishingModule, obledorCoreModuleUI, obledorBaseModuleUI,
        obledorNotificationsModule, getObledorNotificationsUIModule()
    )

    @After
    fun tearDown() = session.close()

    /** H1: the notifications hub offers the history and the settings; the settings page lists the alert settings. */
    @Test
    fun hubLeadsToTheNotificationSettings() {
        session.signInWithPin("demo", "Demo1234", "2580")
        session.loadProgramPages()
        val host = openPage(R.navigation.notifications_nav, "obledor://notifications")
        val hub = host.page.requireView().findViewById<RecyclerView>(R.id.notificationsMenu)
        assertEquals(listOf("Notifications", "Notification settings"), rows(hub).flatMap { texts(it) })

        tapRow(hub, "Notification settings")
        assertTrue(host.page.javaClass.name, host.page is NotificationsSettingsFragment)
        val settings = host.page.requireView().findViewById<RecyclerView>(R.id.notificationsSettingsMenu)
        assertEquals(listOf("Alerts", "Channels and language", "Account alerts"), rows(settings).flatMap { texts(it) })
    }
}
