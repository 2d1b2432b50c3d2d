/*
 * Serializable selection of an operation by UUID. Its flags default to showing actions and bottom
 * navigation, and to not read-only.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.generic.objects.details

import java.io.Serializable
import java.util.UUID

data class OperationSelectedData (
    val internalId: UUID,
    val isToShowActions: Boolean = true,
    val isReadOnly: Boolean = false,
    val isToShowBottomNav: Boolean = true
): Serializable
