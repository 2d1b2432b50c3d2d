/*
 * Lists the filter options, each paired with a flag name string.
 */
package com.obledor.digital.marketplacebaseui.utils

enum class MarketplaceFiltersFields(val field: String) {
    /**
     * Creation, start and end dates are separate entries, so each date filter can be flagged on
     * its own.
     */
    CREATION_DATE("hasCreationDate"),
    START_DATE("hasStartDate"),
    END_DATE("hasEndDate"),
    OPERATIONS("hasOperations"),
    STATUS("hasStatus"),
    SCHEDULE_TYPE("hadScheduleType"),
    TRANSFER_METHODS("hasTransferMethods"),
    ACCOUNTS("hasAccounts"),
    ACCOUNTS_TYPE("hasAccountsType"),
    /**
     * AMOUNT has separate AMOUNT_MIN and AMOUNT_MAX entries, and CHEQUE_NUMBER has FIRST_CHEQUE
     * and LAST_CHEQUE, so each bound gets its own flag.
     */
    AMOUNT("hasAmount"),
    AMOUNT_MIN("hasAmountMin"),
    AMOUNT_MAX("hasAmountMax"),
    TARGET_ACCOUNTS("hasTargetAccounts"),
    CHEQUE_NUMBER("hasChequeNumber"),
    FIRST_CHEQUE("hasFirstCheque"),
    LAST_CHEQUE("hasLastCheque")
}
