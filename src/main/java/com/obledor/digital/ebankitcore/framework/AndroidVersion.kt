package com.obledor.digital.ebankitcore.framework

import android.os.Build

/**
 * The device's Android API level, behind an object so that checks read it in one place.
 */
class AndroidVersion {

    fun sdkInt(): Int = Build.VERSION.SDK_INT

    companion object {
        val current = AndroidVersion()
    }
}
