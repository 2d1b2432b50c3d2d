/*
 * Provides the decimal formats the limits dialog applies to its amount fields, on top of the
 * shared base view model.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.step.manageLimits.changeLimits

import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.util.globalization.AmountPatternsUtils
import com.obledor.digital.ebankitcore.util.globalization.NumberPatternsUtils
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import java.text.DecimalFormat

open class ContractChangeLimitsViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
) : EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    /**
     * With a currency code, the format comes from that currency's amount pattern (second argument
     * true); with null, it comes from the general number pattern.
     */
    fun getDecimalFormat(currencyCode: String?): DecimalFormat {
        return if (currencyCode != null) AmountPatternsUtils(coreModuleDataStore).getDecimalFormat(currencyCode, true)
        else NumberPatternsUtils(coreModuleDataStore).getDecimalFormat()
    }
}
