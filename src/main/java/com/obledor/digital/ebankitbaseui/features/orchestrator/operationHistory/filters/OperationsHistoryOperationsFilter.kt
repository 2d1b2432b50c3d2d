/*
 * Holds a transaction type and a mutable selection flag; serializing succeeds only if the dto is
 * also serializable.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.operationHistory.filters

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.transactionTypes.TransactionTypeDTO
import java.io.Serializable

open class OperationsHistoryOperationsFilter(var dto: TransactionTypeDTO, var isSelected: Boolean) :
    Serializable
