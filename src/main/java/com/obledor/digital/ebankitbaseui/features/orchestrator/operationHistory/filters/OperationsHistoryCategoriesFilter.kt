/*
 * Wraps one category DTO with a mutable selected flag. It is Serializable so filters holding lists
 * of these can be serialized.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.operationHistory.filters

import com.obledor.digital.ebankitbaseui.features.orchestrator.operationHistory.step.OperationsHistoryCategoriesFilterDTO

import java.io.Serializable

open class OperationsHistoryCategoriesFilter(
    var dto: OperationsHistoryCategoriesFilterDTO,
    var isSelected: Boolean
) : Serializable
