/*
 * Groups string constants whose values name tabbed pagers, under one nested object per feature:
 * product details for each account and card kind, and user-access management. Being const vals,
 * the values are inlined at each referencing call site when compiled.
 */
package com.obledor.digital.ebankitbaseui.modulesDefinitions

object ObledorBaseUIModuleNames{

    object ProductsDetails {
        const val SAVING_ACCOUNT_DETAILS_PAGER_ADAPTER = "SavingAccountDetailsTabsPager"
        const val CREDIT_CARD_DETAILS_PAGER_ADAPTER = "CreditCardDetailsTabsPager"
        const val CURRENT_ACCOUNT_DETAILS_PAGER_ADAPTER = "CurrentAccountDetailsTabsPager"
        const val DEBIT_CARD_DETAILS_PAGER_ADAPTER = "DebitCardDetailsTabsPager"
        const val LOAN_ACCOUNT_DETAILS_PAGER_ADAPTER = "LoanAccountDetailsTabsPager"
        const val PREPAID_CARD_DETAILS_PAGER_ADAPTER = "PrepaidCardDetailsTabsPager"
    }

    object ManageUserAccess {
        const val MANAGE_USER_ACCESS_PAGER_ADAPTER = "ManageUserAccessTabsPager"
    }
}
