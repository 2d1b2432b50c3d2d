package com.obledor.digital.ebankitcore.security.tampering

import android.app.KeyguardManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import com.obledor.digital.ebankitcore.configurations.core.TamperingConfigurations
import com.obledor.digital.ebankitcore.picture.PictureTools
import com.obledor.digital.ebankitcore.util.checkAppSignature
import com.obledor.digital.ebankitcore.util.logger.Logger
import java.net.SocketException

/**
 * Public class to access methods related to security checks such as checking emulators, application signature, tampering, etc
 *
 * @property context Application's context
 */
class TamperingDetector constructor(
    private val tamperingConfigurations: TamperingConfigurations,
    private val context: Context,
    private val emulationDetector: EmulationDetector,
    private val pictureTools: PictureTools
) {

    companion object {
        const val APP_SIGNATURE_REASON = "Application signature did not match"
        const val EMULATOR_REASON = "Application is running on an emulator"
        const val DEBUGGABLE_REASON = "Application is debuggable"
        const val DEVICE_SECURE_REASON = "Device does not have a PIN, pattern or password configured"
        const val ROOTED_REASON = "Application is running in a rooted device"
        const val PACKAGE_INSTALLER_REASON = "Application package did not match"
    }

    fun isEmulator(): Boolean {
        try {
            // The checks short-circuit, so after the first positive one the remaining checks and
            // their log entries are skipped.
            if (emulationDetector.hasEmulatorSignatures() || emulationDetector.hasEmulatorHardware() ||
                emulationDetector.hasEmulatorFiles() || emulationDetector.hasEmulatorPackages() ||
                emulationDetector.hasEmulatorNetwork()
            ) {
                return true
            }
            // Only checked when no other emulator indicator was found
            val isNotUserBuild = "user" != emulationDetector.getSystemProperty("ro.build.type")
            emulationDetector.detectionLog.append("| isNotUserBuild = " + isNotUserBuild.let { isEmulatedDevice ->
                if (isEmulatedDevice) "true, prop ro.build.type different from user."
                else "false"
            })
            return isNotUserBuild
        } catch (socketException: SocketException) {
            Logger.error("TamperingDetector", socketException.toString())
        }

        return false
    }

    /**
     * Get package name of the installation package
     *
     * @param context The application context
     * @param packageName The package name of the application
     *
     * @return Installation package name or NULL
     */
    private fun getInstallerPackageName(context: Context, packageName: String): String? {
        try {
            // From API 30 (R) getInstallSourceInfo is used. Earlier versions fall back to
            // getInstallerPackageName.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                context.packageManager.getInstallSourceInfo(packageName).installingPackageName
            } else {
                context.packageManager.getInstallerPackageName(packageName)
            }
        } catch (e: Throwable) {
            // Installer could not be resolved
        }

        // Any failure, including an unknown package, yields null.
        return null
    }

    /**
     * Check application signature against the stored application signature
     *
     * @return true if the application signature matches or false if not
     */
    fun checkAppSignature(): Boolean {
        return context.checkAppSignature(tamperingConfigurations.appSignature)
    }

    /**
     * Check if the application is debuggable
     *
     * @return true if the application is debuggable or false if not
     */
    fun checkDebuggable(): Boolean {
        // The infix and binds tighter than !=, so the flag is masked first and then compared with
        // zero.
        return context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }

    /**
     * Check if the device has a PIN, pattern or password configured
     *
     * @return true if the device is set up securely or false if not
     */
    fun checkDevicePasscode(): Boolean {
        return (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isDeviceSecure
    }

    /**
     * Check if the device is not rooted
     *
     * @return true if the device is not rooted or false if is not
     */
    fun isDeviceRooted(): Boolean {
        return pictureTools.isDeviceNotRooted()
    }

    /**
     * Verify the installation of the application against the stored App Store package name.
     *
     * @return true if the application installer matches or false if not
     */
    fun verifyInstaller(): Boolean {
        val packageName: String = context.packageName
        val installerPackageName: String? = getInstallerPackageName(context, packageName)
        // This is a prefix match, so a configured "a.b" also accepts "a.bc". An unresolved
        // installer gives false.
        return installerPackageName?.startsWith(tamperingConfigurations.appStorePackageName) ?: false
    }
}
