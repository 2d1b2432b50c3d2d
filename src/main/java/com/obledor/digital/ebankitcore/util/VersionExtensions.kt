package com.obledor.digital.ebankitcore.util

/**
 * The version number part of a version name (see [getCurrentVersion]); null when there is none.
 */
val String.currentVersion: String?
    get() = getCurrentVersion()

/**
 * [compareVersions] of this version and [other]: -1 when this one is older (or either is missing), 0 when
 * they match, 1 when this one is later.
 */
fun String?.compareVersions(other: String?): Int = compareVersions(this, other)
