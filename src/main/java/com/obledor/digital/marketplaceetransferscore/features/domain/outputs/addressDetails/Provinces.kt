package com.obledor.digital.marketplaceetransferscore.features.domain.outputs.addressDetails

import java.io.Serializable

/**
 * A province of a country, as the address details picker lists it.
 */
data class Provinces(
    var id: String?,
    var description: String?,
    var countryCode: String?
) : Serializable
