/*
 * The test signs in, switches one global notification alert on and then off through the update use
 * case, and reads the subscriptions before and after each step. subscribed and switch each wrap a
 * use case in session.call, so the test body stays sequential and the assertions see the results
 * in order.
 */
package com.obledor.digital.ebankitnotifications

import android.app.Application
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitapiauthentication.obledorApiAuthenticationModule
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitnotifications.features.domain.outputs.notifications.subscriptions.ListGlobalNotificationSubscriptionsOutput
import com.obledor.digital.ebankitnotifications.features.remote.requests.notifications.RequestUpdateGlobalNotificationSubscription
import com.obledor.digital.ebankitnotifications.features.remote.requests.notifications.RequestUpdateSubscription
import com.obledor.digital.ebankitnotifications.features.remote.serviceInputs.notifications.GetGlobalsNotificationsSubscriptionServiceInput
import com.obledor.digital.ebankitnotifications.features.remote.serviceInputs.notifications.UpdateGlobalsNotificationsSubscriptionServiceInput
import com.obledor.digital.ebankitnotifications.features.useCases.notifications.subscriptions.GetGlobalsNotificationsSubscriptionsUseCase
import com.obledor.digital.ebankitnotifications.features.useCases.notifications.subscriptions.UpdateGlobalsNotificationsSubscriptionsUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationSubscriptionsTest {

    /**
     * Only the authentication and notifications Koin modules are loaded for this session.
     */
    private val session = StandInSession(obledorApiAuthenticationModule, obledorNotificationsModule)

    @After
    fun tearDown() = session.close()

    /**
     * The get use case is built by hand from two Koin lookups rather than fetched from Koin; a
     * null contents list counts as no subscriptions, while a non-success result fails the cast.
     */
    private fun subscribed() = session.call {
        val result = GetGlobalsNotificationsSubscriptionsUseCase(session.koin.get(), session.koin.get())(GetGlobalsNotificationsSubscriptionServiceInput("1"))
        ((result as UseCaseResult.Success).data as ListGlobalNotificationSubscriptionsOutput).contents.orEmpty()
    }

    /**
     * Sends one change for account ACC-1001-01 and notification 12 with value 100.0, where on
     * decides whether the alert is switched on or off.
     */
    private fun switch(on: Boolean) = session.call {
        session.koin.get<UpdateGlobalsNotificationsSubscriptionsUseCase>()(UpdateGlobalsNotificationsSubscriptionServiceInput(listOf(
            RequestUpdateGlobalNotificationSubscription("ACC-1001-01", 1, listOf(RequestUpdateSubscription(12, on, 1, 1, 100.0))))))
    }

    /** An alert switched on is on when the subscriptions are read again, and off once switched off. */
    @Test
    fun switchedOnAlertStaysOn() {
        assertTrue(session.login("demo", "Demo1234") is UseCaseResult.Success)
        // Starting from no subscriptions means the later single() can only see the alert this test
        // switched.
        assertTrue(subscribed().isEmpty())

        assertTrue(switch(true) is UseCaseResult.Success)
        // single() fails if the switch left zero subscriptions, or more than one.
        val alert = subscribed().single()
        // One list checks id, value and account together; 12 must equal an Int and 100.0 a Double,
        // or the lists differ.
        assertEquals(listOf(12, 100.0, "ACC-1001-01"), listOf(alert.notificationId, alert.value, alert.accountNumber))

        assertTrue(switch(false) is UseCaseResult.Success)
        // Switching off removes the alert from the list rather than leaving it there marked off.
        assertTrue(subscribed().isEmpty())
    }
}
