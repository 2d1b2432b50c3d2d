package com.obledor.digital.marketplacebaseui.utils

/**
 * Maps each transfer status, plus ALL, to a two-letter code. All sixteen codes are distinct, so
 * each code identifies exactly one entry.
 */
enum class MarketplaceStatusId(val type: String) {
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
