/*
 * Validates a CoreUIConfigurations and saves it as JSON in private shared preferences only when
 * the validator does not answer ConfigState.Invalid. The caller learns which way it went from the
 * CoreUIInitResult it gets back.
 */
package com.obledor.digital.ebankitcoreui

import android.content.Context
import android.content.SharedPreferences
import com.obledor.digital.ebankitcoreui.CoreUIConstants.SHARED_PREF_CORE_UI_CONFIGURATIONS
import com.obledor.digital.ebankitcoreui.CoreUIConstants.SHARED_PREF_KEY
import com.obledor.digital.ebankitcoreui.configurations.ConfigState
import com.obledor.digital.ebankitcoreui.configurations.CoreUIConfigurations
import com.obledor.digital.ebankitcoreui.configurations.CoreUIConfigurationsValidator
import com.google.gson.Gson

object CoreUIInit {

    /**
     * One validator instance serves every call to with.
     */
    private val configValidator = CoreUIConfigurationsValidator()

    fun with(coreUIConfigurations: CoreUIConfigurations, appContext: Context): CoreUIInitResult {
        // Any state other than Invalid counts as valid, so a new ConfigState subtype would also be
        // saved.
        when (val configValidationResult = configValidator.validate(coreUIConfigurations)) {
            is ConfigState.Invalid -> {
                // Returns before saving, so whatever was stored by an earlier call stays in place.
                return CoreUIInitResult.InvalidConfigurations(configValidationResult.reason)
            }
            else -> {
                saveConfigurations(appContext, coreUIConfigurations)
            }
        }
        return CoreUIInitResult.Success
    }

    private fun saveConfigurations(appContext: Context, coreUIConfigurations: CoreUIConfigurations) {
        val pr: SharedPreferences =
            appContext.getSharedPreferences(SHARED_PREF_KEY, Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = pr.edit()
        // A default Gson leaves null fields out of the JSON, so a reader sees them as absent.
        editor.putString(SHARED_PREF_CORE_UI_CONFIGURATIONS, Gson().toJson(coreUIConfigurations))
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // Success can come back before the write finishes.
        editor.apply()
    }
}
