/*
 * Holds a status filter entry and a mutable selection flag; serializing succeeds only if the dto
 * is also serializable.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.operationHistory.filters

import com.obledor.digital.ebankitbaseui.features.orchestrator.operationHistory.step.OperationsHistoryStatusFilterDTO
import java.io.Serializable

open class OperationsHistoryStatusFilter(
    var dto: OperationsHistoryStatusFilterDTO,
    var isSelected: Boolean
) : Serializable
