/*
 * Wraps a list of account subscriptions together with the operation metadata passed up to
 * BaseOutput.
 */
package com.obledor.digital.ebankitnotifications.features.domain.outputs.notifications.subscriptions

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

/**
 * Every parameter has a default, so a bare instance has null contents and empty headers.
 */
class ListAccountSubscriptionsOutput(
    var contents: List<AccountSubscriptionsOutput>? = null,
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
