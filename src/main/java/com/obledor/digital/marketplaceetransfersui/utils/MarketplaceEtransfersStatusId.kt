/*
 * Maps each etransfer status to its two-letter code in type. ALL has its own code, AL, alongside
 * the individual statuses. Codes are compared as exact strings.
 */
package com.obledor.digital.marketplaceetransfersui.utils

enum class MarketplaceEtransfersStatusId(val type: String) {
    ALL("AL"),
    INITIATED("IN"),
    TRANSFER_REQUESTED("TR"),
    AVAILABLE("AV"),
    RECIPIENT_NOTIFIED("RN"),
    NOTIFICATION_PENDING("NP"),
    DIRECT_DEPOSIT_PROCESSING("DR"),
    DIRECT_DEPOSIT_PENDING("DP"),
    DIRECT_DEPOSIT_FAILED("DF"),
    AUTHENTICATION_FAILURE("AF"),
    AUTHENTICATION_SUCCESSFUL("AS"),
    DECLINED("DC"),
    CANCELLED("CA"),
    EXPIRED("EX"),
    COMPLETED("CM"),
    BLOCKED("BL")
}
