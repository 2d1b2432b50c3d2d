/*
 * Holds one account's limit-notification settings as a mutable, serializable value: an account id,
 * a notification, lists of frequencies and operators, one frequency and one operator of those same
 * types, and an amount.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.account.limits

import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base.Notification
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base.NotificationFrequency
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base.NotificationOperator

import java.io.Serializable

/**
 * Every property defaults to null except amount, which defaults to 0.0, so a no-argument instance
 * is valid. Serializing an instance fails if any non-null property's runtime type is not
 * Serializable.
 */
data class NotificationsAccountLimits(
    var accountInternalId: String? = null,
    var notification: Notification? = null,
    var frequencies: List<NotificationFrequency>? = null,
    var operators: List<NotificationOperator>? = null,
    var frequency: NotificationFrequency? = null,
    var operator: NotificationOperator? = null,
    var amount: Double = 0.0
) : Serializable
