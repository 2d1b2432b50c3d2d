/*
 * Serializable holder for a related operation's alias, profile, creation date and optional status
 * description.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.generic.objects.details

import java.io.Serializable

class OperationDetailsRelatedOperations(
    val aliasValue: String,
    val profileValue: String,
    val creationDate: String,
    val statusDescription: String?
) :Serializable
