package com.obledor.digital.ebankitbaseui.features.util.extensions

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG

/**
 * True only when strong biometric authentication fails for lack of working hardware; other
 * results, such as nothing being enrolled, give false.
 */
fun BiometricManager.isBiometricHardwareUnavailable() : Boolean {
    return this.canAuthenticate(BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
            || this.canAuthenticate(BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
}
