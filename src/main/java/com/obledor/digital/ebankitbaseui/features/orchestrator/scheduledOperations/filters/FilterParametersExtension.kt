/*
 * Turns a schedule operation filter into the string map used as orchestrator query parameters,
 * adding a key only for values that are set.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.filters

const val STRING_SEPARATOR = ","

/**
 * For example, accounts ["A1","B2"] and amountFrom 10.0 with default paging give AccountIds
 * "A1,B2", AmountFrom "10.0", pageSize "20" and pageNumber "1".
 */
fun ScheduleOperationListFilter.mapFiltersDataToParameters(): HashMap<String, String> {
    val operationFilterQuickParams = hashMapOf<String, String>()

    // A null list and an empty list both leave their key out.
    accountIdList?.let { accountIdSelectedList ->
        if (accountIdSelectedList.isNotEmpty()) operationFilterQuickParams[ScheduleOperationListFilter.ACCOUNT_IDS_PARAM_KEY] =
            accountIdSelectedList.joinToString(STRING_SEPARATOR)
    }

    transactionTypeList?.let { transactionTypeSelectedList ->
        if (transactionTypeSelectedList.isNotEmpty()) operationFilterQuickParams[ScheduleOperationListFilter.TRANSACTION_TYPES_PARAM_KEY] =
            transactionTypeSelectedList.joinToString(STRING_SEPARATOR)
    }

    // Only the recurrence type's id is sent, as text.
    scheduleTypeId?.let { operationScheduleTypeId ->
        operationFilterQuickParams[ScheduleOperationListFilter.SCHEDULE_TYPES_PARAM_KEY] =
            operationScheduleTypeId.id.toString()
    }

    amountFrom?.let {
        operationFilterQuickParams[ScheduleOperationListFilter.OPERATION_AMOUNT_FROM_KEY] =
            it.toString()
    }

    amountTo?.let {
        operationFilterQuickParams[ScheduleOperationListFilter.OPERATION_AMOUNT_TO_KEY] =
            it.toString()
    }

    pageSize?.let {
        operationFilterQuickParams["pageSize"] =
            it.toString()
    }
    pageNumber?.let {
        operationFilterQuickParams["pageNumber"] =
            it.toString()
    }

    return operationFilterQuickParams
}
