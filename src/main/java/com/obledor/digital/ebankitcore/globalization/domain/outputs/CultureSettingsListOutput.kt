package com.obledor.digital.ebankitcore.globalization.domain.outputs

import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

/**
 * The cultures the server returned (null when it returned none).
 */
class CultureSettingsListOutput(val settings: List<CultureSettings>?) : BaseOutput()

/**
 * The currencies the server returned (null when it returned none).
 */
class CurrencySettingsListOutput(val settings: List<CurrencySpec>?) : BaseOutput()
