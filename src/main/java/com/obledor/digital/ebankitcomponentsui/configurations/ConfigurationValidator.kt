/*
 * Checks a components UI configuration and reports Valid or Invalid with a reason. Only the input
 * label behaviour is inspected: null passes, and INVALID, which the builder produces for an
 * unrecognised name, fails with a message listing the accepted options.
 */
package com.obledor.digital.ebankitcomponentsui.configurations

class ConfigurationValidator {

    fun validate(configuration: ComponentsUIConfigurations): ConfigState {
        val (isValid, reason) = validateAppUIConfigurations(configuration.appUIConfigurations)

        return if (isValid) {
            ConfigState.Valid
        } else {
            // A failure that carries no reason falls back to the generic message "Invalid".
            reason?.let { ConfigState.Invalid(reason) } ?: ConfigState.Invalid("Invalid")
        }
    }

    private fun validateAppUIConfigurations(appUIConfigurations: AppUIConfigurations): Pair<Boolean, String?> {
        return appUIConfigurations.inputLabelBehaviour?.let { inputLabelBehaviour ->
            if (inputLabelBehaviour == ComponentLabelBehaviour.INVALID) Pair(
                false,
                "Invalid Input Field Label Behaviour. Options are: " +
                        "NONE | ONLY_REQUIRED | ONLY_OPTIONAL | REQUIRED_AND_OPTIONAL"
            )
            else Pair(true, null)
        } ?: Pair(true, null)
    }
}
