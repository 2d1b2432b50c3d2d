package com.obledor.digital.ebankitbaseui.features.util.extensions

/**
 * Pairs the first-PIN and confirmation outcomes from validatePinSettings.
 */
data class ValidatePinData(
    val firstPinResult: Boolean,
    val confirmationPinResult: Boolean
)
