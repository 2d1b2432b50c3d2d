/*
 * Each check reads one kind of trace, returns its finding and appends its name and result to the
 * shared detectionLog. No check calls another, so the caller chooses which checks run and in what
 * order, and the log lists them in that order.
 */
package com.obledor.digital.ebankitcore.security.tampering

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import java.io.File
import java.net.SocketException

/**
 * Looks for the traces an Android emulator leaves: its build identity, its virtual hardware, the
 * QEMU device files, the packages of the usual emulator products and the emulator's fixed network
 * address. Each check notes its outcome in [detectionLog].
 */
class EmulationDetector(private val context: Context) {

    /**
     * This log is never cleared, so repeated calls add repeated entries: calling hasEmulatorFiles
     * twice leaves two hasEmulatorFiles entries.
     */
    val detectionLog = StringBuilder()

    fun hasEmulatorSignatures(): Boolean {
        // One match is enough, and evaluation stops at it. The model and manufacturer tests match
        // substrings, the fingerprint, brand and device tests match prefixes, and the product must
        // equal an entry of EMULATOR_PRODUCTS exactly.
        val found = Build.FINGERPRINT.startsWith("generic") ||
                Build.FINGERPRINT.startsWith("unknown") ||
                Build.MODEL.contains("google_sdk") ||
                Build.MODEL.contains("Emulator") ||
                Build.MODEL.contains("Android SDK built for") ||
                Build.MANUFACTURER.contains("Genymotion") ||
                (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) ||
                Build.PRODUCT in EMULATOR_PRODUCTS
        detectionLog.append("| hasEmulatorSignatures = $found ")
        return found
    }

    fun hasEmulatorHardware(): Boolean {
        // HARDWARE must equal a set entry with the same case, but BOARD is lowercased first. So a
        // board named Goldfish counts, while hardware named Goldfish does not.
        val found = Build.HARDWARE in EMULATOR_HARDWARE || Build.BOARD.lowercase() == "goldfish"
        detectionLog.append("| hasEmulatorHardware = $found ")
        return found
    }

    fun hasEmulatorFiles(): Boolean {
        val found = EMULATOR_FILES.any { File(it).exists() }
        detectionLog.append("| hasEmulatorFiles = $found ")
        return found
    }

    fun hasEmulatorPackages(): Boolean {
        val found = EMULATOR_PACKAGES.any { isInstalled(it) }
        detectionLog.append("| hasEmulatorPackages = $found ")
        return found
    }

    /**
     * True when the active network carries the address the emulator's virtual router hands out.
     */
    @Throws(SocketException::class)
    fun hasEmulatorNetwork(): Boolean {
        // A missing ConnectivityManager, no active network or no link properties all end in an
        // empty list, so the check reports false instead of failing.
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val addresses = connectivityManager?.activeNetwork
            ?.let { connectivityManager.getLinkProperties(it) }
            ?.linkAddresses.orEmpty()
        // Addresses are compared as text, so only an IPv4 address exactly equal to
        // EMULATOR_ADDRESS matches.
        val found = addresses.any { it.address.hostAddress == EMULATOR_ADDRESS }
        detectionLog.append("| hasEmulatorNetwork = $found ")
        return found
    }

    /**
     * The value of a system property (android.os.SystemProperties), or null when it cannot be read.
     */
    fun getSystemProperty(name: String): String? =
        try {
            // Any failure of the reflective lookup or call gives null, and so does a result that
            // is not a String.
            Class.forName("android.os.SystemProperties")
                .getMethod("get", String::class.java)
                .invoke(null, name) as? String
        } catch (e: Exception) {
            null
        }

    private fun isInstalled(packageName: String): Boolean =
        try {
            // Flags 0 only checks that the package is known. Exceptions other than
            // NameNotFoundException propagate to hasEmulatorPackages.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    private companion object {
        val EMULATOR_PRODUCTS = setOf(
            "sdk", "google_sdk", "sdk_x86", "sdk_gphone_x86", "sdk_gphone64_x86_64",
            "sdk_gphone64_arm64", "vbox86p", "emulator", "simulator"
        )
        val EMULATOR_HARDWARE = setOf("goldfish", "ranchu", "vbox86")
        val EMULATOR_FILES = listOf(
            "/dev/socket/qemud",
            "/dev/qemu_pipe",
            "/system/lib/libc_malloc_debug_qemu.so",
            "/sys/qemu_trace",
            "/system/bin/qemu-props",
            "/dev/socket/genyd",
            "/dev/socket/baseband_genyd"
        )
        val EMULATOR_PACKAGES = listOf(
            "com.google.android.launcher.layouts.genymotion",
            "com.bluestacks",
            "com.bignox.app",
            "com.vphone.launcher"
        )
        const val EMULATOR_ADDRESS = "10.0.2.15"
    }
}
