/*
 * Validates PINs entered in EbkPin components. It rejects PINs that are incomplete, that form a
 * run of consecutive digits, or that match regexPin, and it checks that the confirmation equals
 * the new PIN. On failure, the given message ids are shown on the offending component; on success,
 * its state is cleared.
 */
package com.obledor.digital.ebankitbaseui.features.util.extensions

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPin.EbkPin

fun validatePinSettings(
    initialPin: String,
    confirmationPin: String,
    ebkPin: EbkPin,
    regexPin: Regex = Regex("([0-9])\\1+")
): ValidatePinData {

    var isFirstPinOk = false
    // The confirmation counts as valid unless the first PIN passes and the two PINs differ, so a
    // bad first PIN is reported on its own.
    var isConfirmationPinOk = true
    if (ebkPin.isPinCompleted() && !checkIfHasPinSequence(initialPin) && !ebkPin.pinMatch(regexPin)) {
        if (initialPin != confirmationPin) {
            isConfirmationPinOk = false
            isFirstPinOk = true
        } else {
            isFirstPinOk = true
        }
    }
    return ValidatePinData(isFirstPinOk, isConfirmationPinOk)
}

fun validatePinData(
    newPin: EbkPin,
    confirmPin: EbkPin,
    firstPinMessage: Int,
    accessibilityFirstPinMessage: Int,
    confirmationPinMessage: Int,
    accessibilityConfirmationPinMessage: Int,
    regexPin: Regex = Regex("([0-9])\\1+")
): Boolean {
    val pinData = validatePinSettings(newPin.getPin(), confirmPin.getPin(), newPin, regexPin)
    // Only one error is shown per call: a failing first PIN hides any confirmation mismatch.
    if (!pinData.firstPinResult) {
        newPin.showError(firstPinMessage, accessibilityFirstPinMessage)
        return false
    } else if (!pinData.confirmationPinResult) {
        confirmPin.showError(confirmationPinMessage, accessibilityConfirmationPinMessage)
        return false
    }
    return true
}

fun checkIfHasPinSequence(pinValue: String): Boolean {
    // Each pattern repeats the digit run twice so that runs which wrap around are found: "8901"
    // and "3210" are substrings and count as sequences, while "2468" does not.
    val ascSequence = "01234567890123456789"
    val desSequence = "98765432109876543210"

    return (ascSequence.indexOf(pinValue) != -1 || desSequence.indexOf(pinValue) != -1)
}

fun validateNewPin(
    newPin: EbkPin, newPinMessage: Int? = null, accessibilityNewPinMessage: Int? = null,
    regexPin: Regex = Regex("([0-9])\\1+")
): Boolean {
    // Same checks as for the first PIN in validatePinSettings.
    return if (newPin.isPinCompleted() && !checkIfHasPinSequence(newPin.getPin())
        && !newPin.pinMatch(regexPin)) {
        newPin.cleanState()
        true
    } else {
        // An error is shown only when both message ids are given.
        if (newPinMessage != null && accessibilityNewPinMessage != null) {
            newPin.showError(
                newPinMessage,
                accessibilityNewPinMessage
            )
        }
        false
    }
}

fun validateConfirmationNewPin(
    newPin: EbkPin,
    confirmationNewPin: EbkPin,
    confirmationNewPinMessage: Int? = null,
    accessibilityConfirmationNewPinMessage: Int? = null
): Boolean {
    // Only completion and equality are checked here; the new PIN's own rules are left to
    // validateNewPin.
    return if (newPin.isPinCompleted() && newPin.getPin() == confirmationNewPin.getPin()) {
        confirmationNewPin.cleanState()
        true
    } else {
        if (confirmationNewPinMessage != null && accessibilityConfirmationNewPinMessage != null)
            confirmationNewPin.showError(confirmationNewPinMessage, accessibilityConfirmationNewPinMessage)
        false
    }
}
