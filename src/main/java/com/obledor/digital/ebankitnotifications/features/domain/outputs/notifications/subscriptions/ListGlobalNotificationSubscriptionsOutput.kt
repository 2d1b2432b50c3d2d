/*
 * Wraps global notification subscriptions with operation metadata that is passed unchanged to
 * BaseOutput.
 */
package com.obledor.digital.ebankitnotifications.features.domain.outputs.notifications.subscriptions

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

/**
 * contents defaults to null rather than an empty list, so readers must handle null.
 */
class ListGlobalNotificationSubscriptionsOutput(
    var contents: List<GlobalNotificationSubscriptionsOutput>? = null,
    operationId: String? = null,
    progressObj: ProgressObj? = null,
    refreshContext: Boolean? = null,
    headers: Map<String, List<String>> = mapOf(),
) : BaseOutput(
    operationId,
    progressObj,
    refreshContext,
    headers
)
