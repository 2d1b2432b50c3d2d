/*
 * Maps string codes from data to schedule periodicities, falling back to Unknown.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.schedule.scheduledOperations

enum class SchedulePeriodicity(val value: String) {
    Unknown("-1"),
    Daily("1"),
    SemiMonthly("2"),
    Monthly("3"),
    Quarterly("4"),
    Biannual("5"),
    Weekly("6"),
    Yearly("7"),
    SingleExecution("8");

    companion object {
        /**
         * Checks entries in declaration order and returns the first whose code equals valueS
         * exactly, so null or an unmatched code such as "9" gives Unknown.
         */
        fun fromValue(valueS: String?): SchedulePeriodicity {
            enumValues<SchedulePeriodicity>().forEach {
                if (it.value == valueS) {
                    return it
                }
            }

            return Unknown
        }
    }

}
