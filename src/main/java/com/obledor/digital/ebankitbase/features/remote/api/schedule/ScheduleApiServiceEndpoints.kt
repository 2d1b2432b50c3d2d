/*
 * Holds the relative paths of the schedule endpoints as compile-time constants, so Retrofit
 * annotations can use them, and prefixes each with the shared API version.
 */
package com.obledor.digital.ebankitbase.features.remote.api.schedule

object ScheduleApiServiceEndpoints {

    private const val API_VERSION = "v1"

    const val ListScheduledOperations =
        "/${API_VERSION}/schedule/scheduled-operations"

    const val CancelScheduledOperation =
        "/${API_VERSION}/schedule/scheduled-operations/{scheduleId}/cancel"

    const val UpdateSkipNextRecurrenceScheduledOperation =
        "/${API_VERSION}/schedule/scheduled-operations/{scheduleId}/skip"
}
