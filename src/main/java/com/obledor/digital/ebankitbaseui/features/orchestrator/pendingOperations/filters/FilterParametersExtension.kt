/*
 * Turns a pending-operations filter into string query parameters, with one map entry for each
 * filter value that is set. Lists are joined with commas. Null values, empty lists and a blank
 * beneficiary add no key, so a filter with nothing set yields an empty map.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.filters

const val STRING_SEPARATOR = ","

fun PendingOperationsListFilter.mapFiltersDataToParameters(): HashMap<String, String> {
    val parameterMap = hashMapOf<String, String>()

    this.operationCreatorsList?.let {
        if (it.isNotEmpty()) {
            // For example, creators [3, 7] give CreatorIds = "3,7", keeping list order and each
            // element's toString form.
            parameterMap["CreatorIds"] = it.joinToString(STRING_SEPARATOR)
        }
    }

    this.transactionTypeList?.let {
        if (it.isNotEmpty()) {
            parameterMap["TransactionIds"] = it.joinToString(STRING_SEPARATOR)
            // The inclusion flag is sent only alongside a non-empty transaction list, never on its
            // own.
            parameterMap["TransactionInclusionMode"] = "true"
        }
    }

    this.operationStatusList?.let {
        if (it.isNotEmpty()) {
            parameterMap["OperationStatus"] = it.joinToString(STRING_SEPARATOR)
        }
    }

    this.pageKey?.let {
        parameterMap["OperationView"] = it.toString()
    }

    // beginDateFrom and beginDateTo map to BeginDate and EndDate, and both strings are passed
    // through unformatted.
    this.beginDateFrom?.let {
        parameterMap["BeginDate"] = it
    }

    this.beginDateTo?.let {
        parameterMap["EndDate"] = it
    }

    this.beginExpirationDate?.let {
        parameterMap["BeginExpirationDate"] = it
    }

    this.endExpirationDate?.let {
        parameterMap["EndExpirationDate"] = it
    }

    this.sourceAccount?.let {
        if (it.isNotEmpty()) {
            parameterMap["AccountNumbers"] = it.joinToString(STRING_SEPARATOR)
        }
    }

    this.operationCurrencyList?.let {
        if (it.isNotEmpty()) {
            parameterMap["Currencies"] = it.joinToString(STRING_SEPARATOR)
        }
    }

    this.beneficiary?.let {
        if (it.isNotBlank()) {
            parameterMap["BeneficiaryAccount"] = it
        }
    }

    // Both amounts are sent in their toString form, unchanged.
    this.amountMin?.let {
        parameterMap["MinAmountValue"] = it.toString()
    }

    this.amountMax?.let {
        parameterMap["MaxAmountValue"] = it.toString()
    }

    return parameterMap
}
