/*
 * Pairs a culture-settings list input with a currency-settings list input in one ServiceInput
 * object.
 */
package com.obledor.digital.ebankitcore.globalization.useCases.inputs

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.globalization.remote.serviceInputs.CultureSettingsListServiceInput
import com.obledor.digital.ebankitcore.globalization.remote.serviceInputs.CurrencySettingsListServiceInput

/**
 * Both inputs are required, non-null constructor values with no defaults, so callers must build
 * each one first.
 */
class GlobalizationInput(val cultureSettingsListServiceInput: CultureSettingsListServiceInput,
                         val currencySettingsListServiceInput: CurrencySettingsListServiceInput) :
    ServiceInput()
