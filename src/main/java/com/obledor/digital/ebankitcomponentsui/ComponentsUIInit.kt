/*
 * Initialises the components UI from a built configuration by validating it first. Only when
 * validation does not report Invalid are the app-level UI preferences written to the private
 * SharedPreferences file, and then Success is returned. On an invalid configuration nothing is
 * written, and the validator's reason is returned instead.
 */
package com.obledor.digital.ebankitcomponentsui

import android.content.Context

import com.obledor.digital.ebankitcomponentsui.configurations.AppUIConfigurations
import com.obledor.digital.ebankitcomponentsui.configurations.ComponentsUIConfigurations
import com.obledor.digital.ebankitcomponentsui.configurations.ConfigState
import com.obledor.digital.ebankitcomponentsui.configurations.ConfigurationValidator

object ComponentsUIInit {

    private val configValidator = ConfigurationValidator()

    fun with(componentsUIConfigurations: ComponentsUIConfigurations, appContext: Context): ComponentsUIInitResult {
        return when (val configValidationState = configValidator.validate(componentsUIConfigurations)) {
            is ConfigState.Invalid -> ComponentsUIInitResult.InvalidConfigurations(configValidationState.reason)
            else -> {
                componentsUIConfigurations.appUIConfigurations.saveUIPrefs(appContext)
                ComponentsUIInitResult.Success
            }
        }
    }

    private fun AppUIConfigurations.saveUIPrefs(context: Context) {
        val obledorSharedPrefs = context.getSharedPreferences("ObledorSharedPrefs", Context.MODE_PRIVATE)
        val sharedPreferencesEditor = obledorSharedPrefs.edit()

        // A null behaviour removes the key, so a value saved by an earlier initialisation does not
        // linger; otherwise the enum constant's name is stored.
        this.inputLabelBehaviour?.let {
            sharedPreferencesEditor.putString("inputLabelBehaviour", this.inputLabelBehaviour.toString())
        } ?: sharedPreferencesEditor.remove("inputLabelBehaviour")

        sharedPreferencesEditor.putBoolean("isToApplyM3Design", this.applyM3Design)

        // apply writes asynchronously, so this returns before the preferences reach disk.
        sharedPreferencesEditor.apply()
    }
}
