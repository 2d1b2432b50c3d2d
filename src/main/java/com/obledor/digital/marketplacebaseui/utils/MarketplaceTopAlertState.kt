package com.obledor.digital.marketplacebaseui.utils

/**
 * Gives four alert states, each with a capitalized state name string.
 */
enum class MarketplaceTopAlertState(val state: String) {
    SUCCESS("Success"),
    INFO("Info"),
    WARNING("Warning"),
    ERROR("Error")
}
