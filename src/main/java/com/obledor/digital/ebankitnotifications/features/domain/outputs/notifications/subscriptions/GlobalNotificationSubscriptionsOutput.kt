/*
 * Serializable global subscription record; unlike the account output, it carries a nullable
 * accountNumber and no default value.
 */
package com.obledor.digital.ebankitnotifications.features.domain.outputs.notifications.subscriptions

import java.io.Serializable

class GlobalNotificationSubscriptionsOutput(
    var notificationId: Int,
    var accountNumber: String?,
    var operatorId: Int?,
    var frequencyId: Int?,
    var value: Double?,
    var channels: List<Int>?
) : Serializable
