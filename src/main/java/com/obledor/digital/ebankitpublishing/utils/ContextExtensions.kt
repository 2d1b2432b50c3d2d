/*
 * Decides whether the installed app needs an update by comparing its version name with a
 * server-supplied version. The comparison result is matched against CurrentVersionState ids, and
 * only an outdated state can ask for an update. Every other path ends in NoNeedForUpdateType.
 */
package com.obledor.digital.ebankitpublishing.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

import com.obledor.digital.ebankitcore.util.compareVersions
import com.obledor.digital.ebankitcore.util.currentVersion

fun Context.checkForUpdates(updateVersion: String?, isMandatory: Boolean?): UpdateType {
    // If either argument is null, no lookup happens and the final return applies.
    updateVersion?.let { newVersionName ->
        isMandatory?.let { isMandatoryVersion ->
            try {
                val pInfo: PackageInfo =
                    packageManager.getPackageInfo(packageName, 0)
                val versionName = pInfo.versionName!!

                val newVersionState = versionName.currentVersion.compareVersions(newVersionName)

                return when (newVersionState) {
                    // With comparison result -1 and isMandatory true, this yields
                    // MandatoryUpdateType; with false, OptionalUpdateType.
                    CurrentVersionState.Outdated.id -> {
                        if (isMandatoryVersion == true) {
                            UpdateType.MandatoryUpdateType
                        } else UpdateType.OptionalUpdateType
                    }

                    CurrentVersionState.Ahead.id -> {
                        UpdateType.NoNeedForUpdateType
                    }

                    CurrentVersionState.UpToDate.id -> {
                        UpdateType.NoNeedForUpdateType
                    }

                    else -> {
                        UpdateType.NoNeedForUpdateType
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // The exception is only printed, and control falls through to the final return.
                e.printStackTrace()
            }
        }
    }
    return UpdateType.NoNeedForUpdateType
}
