package com.obledor.digital.marketplacebaseui.utils

/**
 * Pairs each scheduling field with a PascalCase fieldName string, covering transfer date,
 * frequency, occurrence count, start and end dates, and more.
 */
enum class MarketplaceScheduleFields(val fieldName: String) {
    TRANSFER_ON("TransferOn"),
    FREQUENCY("Frequency"),
    NUMBER_OF_OCCURRENCES("NumberOfOcurrences"),
    START_DATE("StartDate"),
    END_DATE("EndDate"),
    SCHEDULING("Scheduling"),
    SCHEDULING_VALIDATIONS("SchedulingValidations"),
    IS_FROM_FAV("IsFromFavorite"),
    IS_FROM_REUSE("IsFromReuse")
}
