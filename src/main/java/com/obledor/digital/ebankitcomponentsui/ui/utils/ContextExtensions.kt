/*
 * Context helpers that hide platform differences from the UI components. Vibration uses
 * VibratorManager from Android S and falls back to the older Vibrator service below it. Receiver
 * registration adds an export flag from Tiramisu on. Both preference readers share the private
 * "ObledorSharedPrefs" file. The remaining helpers are stateless lookups on resources, settings
 * and the context chain.
 */
package com.obledor.digital.ebankitcomponentsui.ui.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.Settings
import android.text.TextUtils
import android.util.Patterns
import android.util.TypedValue
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.net.toUri
import androidx.fragment.app.FragmentManager

/**
 * Unwraps appcompat ContextThemeWrapper layers recursively until an AppCompatActivity is found.
 * Any other context, including other wrapper types or an application context, yields null.
 */
internal fun Context.getFragmentManager(): FragmentManager? = when (this) {
    is AppCompatActivity -> this.supportFragmentManager
    is ContextThemeWrapper -> baseContext.getFragmentManager()
    else -> null
}

/**
 * Vibrates once for duration milliseconds at the default amplitude. createOneShot rejects a
 * duration that is not positive.
 */
internal fun Context.vibrate(
    duration: Long
) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val vibratorManager = getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager?
        val vibrator = vibratorManager?.defaultVibrator

        // The == true check folds a missing manager, a missing vibrator, or a device without
        // vibration hardware into the do-nothing case.
        if (vibrator?.hasVibrator() == true){
            vibrator.vibrate(
                VibrationEffect.createOneShot(
                    duration,
                    VibrationEffect.DEFAULT_AMPLITUDE
                )
            )
        }
    } else {
        vibrateUnderRedVelvetCake(this, duration)
    }
}

/**
 * Reads from the same "ObledorSharedPrefs" file as isToApplyM3Design.
 */
internal fun Context.getStringPref(prefKey: String, defaultValue: String?): String? {
    val sharedPref =  this.getSharedPreferences("ObledorSharedPrefs", Context.MODE_PRIVATE)
    // getString returns defaultValue when prefKey has never been stored.
    return if (sharedPref == null) defaultValue else sharedPref.getString(prefKey, defaultValue)
}

/**
 * Registers with the given sender permission and no handler. On Tiramisu and later the receiver is
 * flagged exported, so broadcasts from other apps holding broadcastPermission can reach it.
 */
internal fun Context.registerReceiver(
    receiver: BroadcastReceiver,
    intentFilter: IntentFilter,
    broadcastPermission: String?
){
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.registerReceiver(receiver,intentFilter,broadcastPermission,null,Context.RECEIVER_EXPORTED)
    } else {
        this.registerReceiver(receiver,intentFilter,broadcastPermission,null)
    }
}

/**
 * Pre-S path that reads the deprecated VIBRATOR_SERVICE; the suppression covers that lookup.
 */
@Suppress("DEPRECATION")
private fun vibrateUnderRedVelvetCake(context: Context, duration: Long) {
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?

    if (vibrator?.hasVibrator() == true){
        vibrator.vibrate(
            VibrationEffect.createOneShot(
                duration,
                VibrationEffect.DEFAULT_AMPLITUDE
            )
        )
    }

}

internal fun Context.openUrl(url: String) {
    if (Patterns.WEB_URL.matcher(url).matches()) {
        var uri = url.toUri()
        // Check if the URL already has a scheme (http or https), if not, prepend "http://"
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            uri = "http://$url".toUri()
        }

        val customTabsIntent = CustomTabsIntent.Builder().build()
        // Assigning flags replaces any already on the intent. NEW_TASK lets a non-activity context
        // start the tab, and NO_HISTORY drops it from the back stack once the user leaves.
        customTabsIntent.intent.flags =
            Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        customTabsIntent.launchUrl(this, uri)
    }
}

/**
 * Splits the colon-separated list of enabled accessibility components and returns true on the
 * first name containing "talkback", ignoring case. A null setting means no services are enabled,
 * so the result is false.
 */
internal fun Context.isTalkBackEnabled(): Boolean {
    val enabledAccessibilityServices = Settings.Secure.getString(
        contentResolver,
        Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
    )

    if (enabledAccessibilityServices != null) {
        val colonSplitter = TextUtils.SimpleStringSplitter(':')
        colonSplitter.setString(enabledAccessibilityServices)

        while (colonSplitter.hasNext()) {
            val componentName = colonSplitter.next()
            if (componentName.contains("talkback",true)) {
                return true
            }
        }
    }

    return false
}

internal fun Context.isRTL(): Boolean =
    resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

/**
 * Defaults to true when the key was never stored, so the M3 design applies unless it is explicitly
 * turned off.
 */
internal fun Context.isToApplyM3Design(): Boolean = getSharedPreferences("ObledorSharedPrefs", Context.MODE_PRIVATE)
    .getBoolean("isToApplyM3Design", true)

/**
 * Resolves references, because resolveRefs is true, and then reads the raw value as a float. Only
 * float-typed resources give a meaningful number.
 */
internal fun Context.getFloatValue(dimension: Int): Float {
    val typedValue = TypedValue()
    resources.getValue(dimension, typedValue, true)
    return typedValue.float
}
