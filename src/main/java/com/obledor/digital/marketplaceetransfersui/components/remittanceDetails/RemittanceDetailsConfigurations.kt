/*
 * Bundles the setup for remittance details: document types, validation fields, a document total,
 * countries, address types and the selected account currency.
 */
package com.obledor.digital.marketplaceetransfersui.components.remittanceDetails

import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.AddressTypes
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Countries
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Field
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Types
import java.io.Serializable

/**
 * Every property is nullable, so readers must handle absent values. countriesList is a mutable
 * ArrayList, while the other lists use read-only List.
 */
data class RemittanceDetailsConfigurations(
    var types: List<Types>?,
    var configurationValidator: List<Field>?,
    var totalDocuments: Int?,
    var countriesList: ArrayList<Countries>?,
    var addressTypes: List<AddressTypes>?,
    var currencyAccountSelected: String?
) : Serializable
