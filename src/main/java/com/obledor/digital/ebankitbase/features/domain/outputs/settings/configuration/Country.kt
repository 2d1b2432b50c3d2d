/*
 * Serializable country record; every field, names and codes alike, may be null.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.settings.configuration

import java.io.Serializable

data class Country(
    var abbreviation: String?,
    var defaultName: String?,
    var internationalCode: String?,
    var displayName: String?
) : Serializable
