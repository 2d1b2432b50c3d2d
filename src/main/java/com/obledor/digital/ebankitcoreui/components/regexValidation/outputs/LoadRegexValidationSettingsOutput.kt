/*
 * Wraps the regex validation settings loaded by the use case so they can be returned as a base
 * output result.
 */
package com.obledor.digital.ebankitcoreui.components.regexValidation.outputs

import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput
import com.obledor.digital.ebankitcoreui.components.regexValidation.objects.RegexValidationSettings

internal data class LoadRegexValidationSettingsOutput(
    val regexValidationSettings: RegexValidationSettings,
) : BaseOutput()
