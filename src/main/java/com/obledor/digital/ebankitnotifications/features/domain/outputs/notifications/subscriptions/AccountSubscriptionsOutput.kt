/*
 * Serializable record for one notification subscription on an account; value defaults to 0.0 when
 * omitted.
 */
package com.obledor.digital.ebankitnotifications.features.domain.outputs.notifications.subscriptions

import java.io.Serializable

class AccountSubscriptionsOutput(
    var notificationId: Int,
    var operatorId: Int?,
    var frequencyId: Int?,
    var value: Double? = 0.0,
    var channels: List<Int>?
) : Serializable
