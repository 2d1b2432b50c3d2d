/*
 * Collects anti-tampering settings through lambda setters inside a configuration block, then build
 * turns them into a TamperingConfigurations. Each setter calls its lambda once, right away, and
 * the last call for a field wins. All six check switches start false and screen capture starts
 * allowed, so an empty block builds a configuration with every check off and capture on.
 */
package com.obledor.digital.ebankitcore.configurations.core

@ConfigurationDsl
class TamperingConfigurationsBuilder {

    private var shouldCheckAppSignature: Boolean = false
    private var shouldCheckDebuggable: Boolean = false
    private var shouldCheckDevicePasscode: Boolean = false
    private var shouldCheckDeviceRooted: Boolean = false
    private var shouldCheckEmulatorDetection: Boolean = false
    private var shouldCheckPackageInstaller: Boolean = false
    /**
     * The signature and package name fields are nullable and default to empty. Their setters take
     * only non-null String.
     */
    private var appSignature: String? = ""
    private var appStorePackageName: String? = ""
    /**
     * Defaults to true, unlike the check switches, so capture stays allowed unless a lambda
     * returning false is passed.
     */
    private var allowScreenCapture: Boolean = true

    fun allowScreenCapture(lambda: () -> Boolean) {
        this.allowScreenCapture = lambda()
    }

    fun appSignature(lambda: () -> String) {
        this.appSignature = lambda()
    }

    fun appStorePackageName(lambda: () -> String) {
        this.appStorePackageName = lambda()
    }

    /**
     * Copies each field into the result. A null signature or package name becomes an empty string,
     * so the result always holds non-null text.
     */
    fun build(): TamperingConfigurations {
        return TamperingConfigurations(
            shouldCheckDebuggable = this.shouldCheckDebuggable,
            shouldCheckEmulatorDetection = this.shouldCheckEmulatorDetection,
            shouldCheckDeviceRooted = this.shouldCheckDeviceRooted,
            shouldCheckAppSignature = this.shouldCheckAppSignature,
            shouldCheckPackageInstaller = this.shouldCheckPackageInstaller,
            shouldCheckDevicePasscode = this.shouldCheckDevicePasscode,
            appSignature = this.appSignature ?: "",
            appStorePackageName = this.appStorePackageName ?: "",
            allowScreenCapture = this.allowScreenCapture
        )
    }

    /**
     * The six checkX setters each write the matching shouldCheckX field. The setter names drop the
     * "should" prefix that the field names carry.
     */
    fun checkAppSignature(lambda: () -> Boolean) {
        this.shouldCheckAppSignature = lambda()
    }

    fun checkDebuggable(lambda: () -> Boolean) {
        this.shouldCheckDebuggable = lambda()
    }

    fun checkDevicePasscode(lambda: () -> Boolean) {
        this.shouldCheckDevicePasscode = lambda()
    }

    fun checkDeviceRooted(lambda: () -> Boolean) {
        this.shouldCheckDeviceRooted = lambda()
    }

    fun checkEmulatorDetection(lambda: () -> Boolean) {
        this.shouldCheckEmulatorDetection = lambda()
    }

    fun checkPackageInstaller(lambda: () -> Boolean) {
        this.shouldCheckPackageInstaller = lambda()
    }


}
