/*
 * Holds one scheduled operation as a serializable record: its schedule, amount, account and the
 * user, customer and contract it belongs to.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.schedule.scheduledOperations

import java.io.Serializable

/**
 * Equality and hashCode use every property; most are var, so changing one after storing an
 * instance in a hash collection breaks lookups. Java serialization fails at runtime unless
 * SchedulePeriodicity is also Serializable.
 */
data class ScheduledOperation(
    var scheduledOperationId: Int,
    var operationType: Int,
    var periodicity: SchedulePeriodicity,
    var amount: Double?,
    var transactionType: Int,
    var totalRecurrences: Int?,
    var nextExecution: String?,
    var beginDate: String,
    var endDate: String?,
    var operationId: String,
    var currency: String?,
    var accountNumber: String?,
    var ownerUserId: String,
    var statusId: Int?,
    var createdBy: String?,
    var channelId: Int,
    var segmentId: Int,
    var customerId: String?,
    var ownerCustomerId: String?,
    var userId: String,
    var contractUserRelationId: String,
    var contractId: Int,
    var applicationId: Int,

    val skipNextRecurrence: Boolean
) : Serializable
