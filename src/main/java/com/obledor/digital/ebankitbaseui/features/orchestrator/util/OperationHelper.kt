/*
 * Maps an OperationStatusType to three display values: a status text resource, a theme color
 * attribute and a background drawable. Color and background sort statuses into the same three
 * buckets: in progress (nine statuses), executed (two) and not executed (seven). A status
 * therefore gets a matching color and background. The text mapping covers the same eighteen
 * statuses. Any other value gets null text, the colorOnSurface attribute and the lists_background
 * drawable.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.util

import androidx.annotation.StringRes
import com.obledor.digital.ebankitbase.features.remote.objects.muc.operationHistory.OperationStatusType
import com.obledor.digital.ebankitbaseui.R

class OperationHelper {
    companion object {

        @StringRes
        fun getStatusResourceId(statusId: OperationStatusType): Int? {
            return when (statusId) {
                OperationStatusType.PendingStatusType -> R.string.operationStatus_pending
                OperationStatusType.InProgressStatusType -> R.string.operationStatus_processing
                OperationStatusType.InExecutionStatusType -> R.string.operationStatus_inExecution
                OperationStatusType.ExecutedStatusType -> R.string.operationStatus_executed
                OperationStatusType.NotExecutedStatusType -> R.string.operationStatus_notExecuted
                OperationStatusType.NotProcessedStatusType -> R.string.operationStatus_notProcessed
                OperationStatusType.CancelledStatusType -> R.string.operationStatus_cancelled
                OperationStatusType.BackofficePendentStatusType -> R.string.operationStatus_backofficePendent
                OperationStatusType.ExpiredStatusType -> R.string.operationStatus_expired
                OperationStatusType.ToBeConfirmedStatusType -> R.string.operationStatus_toBeConfirmed
                OperationStatusType.AwaitingProcessing -> R.string.operationStatus_awaitingProcessing
                // PartiallyExecutedStatusType has its own text, but it falls in the executed
                // bucket for color and background, so it looks like a fully executed operation.
                OperationStatusType.PartiallyExecutedStatusType -> R.string.operationStatus_partExecuted
                OperationStatusType.SentToWorkflow -> R.string.operationStatus_sentToWorkflow
                OperationStatusType.SentToAutomaticTreatment -> R.string.operationStatus_sentToAutomaticTreatment
                // ScheduledStatusType has its own text, but it shares the in-progress color and
                // background.
                OperationStatusType.ScheduledStatusType -> R.string.operationStatus_scheduled
                OperationStatusType.SchedulingCancelled -> R.string.operationStatus_schedulingCancelled
                OperationStatusType.PendingNotExecuted -> R.string.operationStatus_pendingNotExecuted
                OperationStatusType.Skipped -> R.string.operationStatus_skipped
                else -> null
            }
        }

        /**
         * Returns a theme attribute id, not a color value; the caller must resolve it against a
         * theme to get the actual color. For example, ScheduledStatusType is in the first list and
         * yields colorOperationStatusInProgress. The three lists are rebuilt on every call.
         */
        fun getStatusColorAttributeId(statusId: OperationStatusType): Int {
            val inProgress = listOf(
                OperationStatusType.PendingStatusType,
                OperationStatusType.InProgressStatusType,
                OperationStatusType.InExecutionStatusType,
                OperationStatusType.BackofficePendentStatusType,
                OperationStatusType.ToBeConfirmedStatusType,
                OperationStatusType.AwaitingProcessing,
                OperationStatusType.SentToAutomaticTreatment,
                OperationStatusType.SentToWorkflow,
                OperationStatusType.ScheduledStatusType
            ).contains(statusId)

            val executed = listOf(
                OperationStatusType.ExecutedStatusType,
                OperationStatusType.PartiallyExecutedStatusType,
            ).contains(statusId)

            val notExecuted = listOf(
                OperationStatusType.NotExecutedStatusType,
                OperationStatusType.NotProcessedStatusType,
                OperationStatusType.CancelledStatusType,
                OperationStatusType.ExpiredStatusType,
                OperationStatusType.SchedulingCancelled,
                OperationStatusType.PendingNotExecuted,
                OperationStatusType.Skipped,
            ).contains(statusId)
            // No status appears in more than one list, so the order of these branches does not
            // change the result; a status found in no list falls through to colorOnSurface.
            return when {
                inProgress -> R.attr.colorOperationStatusInProgress
                executed -> R.attr.colorOperationStatusExecuted
                notExecuted -> R.attr.colorOperationStatusNotExecuted
                else -> R.attr.colorOnSurface
            }
        }

        /**
         * Repeats the buckets from getStatusColorAttributeId in a separate copy. A status added to
         * one function's lists must also be added to the other's, or its color and background will
         * disagree. For example, CancelledStatusType lands in notExecuted here and in the color
         * function.
         */
        fun getStatusBackgroundId(operationStatusType: OperationStatusType): Int {

            val inProgress = listOf(
                OperationStatusType.PendingStatusType,
                OperationStatusType.InProgressStatusType,
                OperationStatusType.InExecutionStatusType,
                OperationStatusType.BackofficePendentStatusType,
                OperationStatusType.ToBeConfirmedStatusType,
                OperationStatusType.AwaitingProcessing,
                OperationStatusType.SentToAutomaticTreatment,
                OperationStatusType.SentToWorkflow,
                OperationStatusType.ScheduledStatusType
            ).contains(operationStatusType)

            val executed = listOf(
                OperationStatusType.ExecutedStatusType,
                OperationStatusType.PartiallyExecutedStatusType,
            ).contains(operationStatusType)

            val notExecuted = listOf(
                OperationStatusType.NotExecutedStatusType,
                OperationStatusType.NotProcessedStatusType,
                OperationStatusType.CancelledStatusType,
                OperationStatusType.ExpiredStatusType,
                OperationStatusType.SchedulingCancelled,
                OperationStatusType.PendingNotExecuted,
                OperationStatusType.Skipped,
            ).contains(operationStatusType)

            // Statuses found in no list get lists_background instead of one of the three status
            // backgrounds.
            return when {
                inProgress -> R.drawable.operations_history_item_in_progress_background
                executed -> R.drawable.operations_history_item_executed_background
                notExecuted -> R.drawable.operations_history_item_not_executed_background
                else -> R.drawable.lists_background
            }
        }
    }
}
