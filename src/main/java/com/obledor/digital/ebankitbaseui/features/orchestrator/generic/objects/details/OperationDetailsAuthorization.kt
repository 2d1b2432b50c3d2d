/*
 * Serializable holder for one authorization of an operation: an alias, a profile, a creation date
 * as text, a required status enum with an optional description, and an optional reason.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.generic.objects.details

import com.obledor.digital.ebankitbase.features.remote.objects.muc.operationHistory.AuthorizationStatus
import java.io.Serializable

class OperationDetailsAuthorization(
    val aliasValue: String,
    val profileValue: String,
    val creationDate: String,
    val statusDescription: String?,
    val statusId: AuthorizationStatus,
    val reason: String?
) :Serializable
