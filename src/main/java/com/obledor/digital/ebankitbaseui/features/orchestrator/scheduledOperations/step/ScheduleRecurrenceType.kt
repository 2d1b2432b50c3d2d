/*
 * Maps numeric recurrence ids to named schedule kinds.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.step

enum class ScheduleRecurrenceType(val id: Int) {
    Undefined(0),
    OneOff(1),
    Recurrent(2);

    companion object {
        /**
         * An unknown id such as 5 falls back to Undefined instead of throwing.
         */
        fun fromId(id: Int): ScheduleRecurrenceType {
            return values().find { x -> x.id == id } ?: Undefined
        }
    }
}
