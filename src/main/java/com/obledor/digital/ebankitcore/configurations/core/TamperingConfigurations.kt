/*
 * Holds the switches for each anti-tampering check, the expected app signature and store package
 * name, and whether screen capture is allowed.
 */
package com.obledor.digital.ebankitcore.configurations.core

data class TamperingConfigurations (
    val shouldCheckDebuggable: Boolean,
    val shouldCheckEmulatorDetection: Boolean,
    val shouldCheckDeviceRooted: Boolean,
    val shouldCheckAppSignature: Boolean,
    val shouldCheckPackageInstaller: Boolean,
    val shouldCheckDevicePasscode: Boolean,
    val appSignature: String,
    val appStorePackageName: String,
    val allowScreenCapture: Boolean
)
