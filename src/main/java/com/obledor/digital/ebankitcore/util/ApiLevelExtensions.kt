package com.obledor.digital.ebankitcore.util

import com.obledor.digital.ebankitcore.framework.AndroidVersion

/**
 * Executes [func] if current Android API level is equal or above [ver].
 * @param ver Android API level to compare with the device
 */
inline fun runForVersionsAboveOrEqual(ver: Int, func: () -> Unit) {
    // Inclusive: with ver 33, a device on API 33 runs [func].
    if (AndroidVersion.current.sdkInt() >= ver) func.invoke()
}

/**
 * Executes [func] if current Android API level is below [ver].
 * @param ver Android API level to compare with the device
 */
inline fun runForVersionsBelow(ver: Int, func: () -> Unit) {
    // Strict complement of the check above, so for the same ver exactly one of the two runs.
    if (AndroidVersion.current.sdkInt() < ver) func.invoke()
}
