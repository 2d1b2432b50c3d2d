/*
 * Serializable holder for a notification's global limits: the notification, the frequencies it may
 * use and the chosen one, all nullable and mutable so it can start empty.
 */
package com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.global.limits

import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base.Notification
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.base.NotificationFrequency

import java.io.Serializable

data class NotificationsGlobalLimits(
    var notification: Notification? = null,
    var frequencies: List<NotificationFrequency>? = null,
    var frequency: NotificationFrequency? = null
) : Serializable
