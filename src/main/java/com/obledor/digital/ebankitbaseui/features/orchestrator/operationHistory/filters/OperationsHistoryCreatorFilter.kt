/*
 * Wraps one operation-creator DTO with a mutable selected flag. Both fields are vars, so selection
 * changes in place.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.operationHistory.filters

import com.obledor.digital.ebankitbaseui.features.orchestrator.operationHistory.step.OperationCreatorDTO

import java.io.Serializable

open class OperationsHistoryCreatorFilter(
    var dto: OperationCreatorDTO,
    var isSelected: Boolean
) : Serializable
