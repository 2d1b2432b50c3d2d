package com.obledor.digital.ebankitcore.util

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import kotlin.math.sign

fun getAppVersionName(context: Context): String? {
    val packageInfo: PackageInfo? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val flags = PackageManager.PackageInfoFlags.of(0)
            context.packageManager.getPackageInfo(context.packageName, flags)
        } else {
            context.packageManager.getPackageInfo(context.packageName, 0)
        }
    return packageInfo!!.versionName
}

/**
 * Compares two version names.
 *
 * Each version name should contain one or more numeric parts (such as "1.0" or "6.0.5") separated by a period.
 *
 * @param version1 version name of the first app
 * @param version2 version name of the second app
 * @return -1 if first version is before second or either version is null or empty
 *         0  if both version match
 *         1  if first version is later than second
 */
fun compareVersions(version1: String?, version2: String?): Int {
    if (version1.isNullOrEmpty() || version2.isNullOrEmpty()) {
        return -1
    }

    // Trailing empty parts are dropped, so "1.2." splits like "1.2".
    val parts1 = version1.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    val parts2 = version2.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

    var i = 0
    while (i < parts1.size && i < parts2.size && parts1[i] == parts2[i]) {
        i++
    }

    return if (i < parts1.size && i < parts2.size) {
        // Parts are compared as integers, so "1.10" is later than "1.9"; a part reached here that
        // is not numeric throws NumberFormatException.
        val diff = parts1[i].toInt().compareTo(parts2[i].toInt())
        diff.sign
    } else {
        // When the shared parts are equal, the longer version is later, e.g. "6.0.5" against "6.0"
        // gives 1.
        val diff = parts1.size - parts2.size
        diff.sign
    }
}

fun getActualCoreVersion(): String {
    return "3.1.2"
}
