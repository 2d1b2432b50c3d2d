/*
 * Reads device and app facts from a Context: device type from a boolean resource, layout
 * direction, resource ids by name, version name, app label and a signing-certificate check. Each
 * value is read from resources or PackageManager on every call; nothing is cached.
 */
package com.obledor.digital.ebankitcore.util

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.util.Base64
import android.view.View
import com.obledor.digital.ebankitcore.R
import com.obledor.digital.ebankitcore.framework.device.DeviceType
import java.security.MessageDigest

/**
 * Returns [DeviceType] based on device resources (isPhone).
 */
fun Context.deviceType(): DeviceType =
    if (resources.getBoolean(R.bool.isPhone)) DeviceType.PHONE else DeviceType.TABLET

/**
 * Checks if current layout is right-to-left
 */
fun Context.isRTL(): Boolean {
    val config = resources.configuration
    // The direction comes from the current configuration, so it follows the active locale.
    return config.layoutDirection == View.LAYOUT_DIRECTION_RTL
}

/**
 * Gets identifier from resource key reflexively
 */
fun Context.getResIdFromIdentifierName(name: String): Int = resourceFromKey(name, this, ResourceType.STRING)

/**
 * Returns current application version
 */
val Context.appVersion: String
    /**
     * The getter throws if the package is not found; a null versionName becomes "".
     */
    @Throws(PackageManager.NameNotFoundException::class)
    get() = packageManager.getPackageInfo(this.packageName, 0).versionName.orEmpty()

/**
 * Returns application name
 */
val Context.appName: String
    get() {
        // A labelRes of 0 means the label was not given as a resource, so the literal label is
        // used.
        val nameRes = applicationInfo.labelRes
        return if (nameRes == 0) applicationInfo.nonLocalizedLabel.toString()
        else getString(nameRes)
    }

/**
 * Checks whether the SHA digest of any signing certificate matches [appSignatureKey] (Base64)
 */
fun Context.checkAppSignature(appSignatureKey: String): Boolean {
    try {
        val packageInfo = packageManager.getPackageInfo(
            packageName,
            PackageManager.GET_SIGNING_CERTIFICATES
        )

        // Without signing info the check fails at once.
        val signatures: Array<Signature> = packageInfo.signingInfo?.apkContentsSigners ?: return false

        // Every signer is tried, and the first whose digest matches returns true.
        for (signature in signatures) {
            // "SHA" is the standard Java alias for SHA-1.
            val md = MessageDigest.getInstance("SHA")
            md.update(signature.toByteArray())
            // The key must match exactly, so it has to be Base64 with no line breaks.
            if (appSignatureKey == Base64.encodeToString(md.digest(), Base64.NO_WRAP)) {
                return true
            }
        }
    } catch (e: Exception) {
    }

    // Exceptions from the lookup or digest also end here, returning false.
    return false
}
