/*
 * Pairs a success flag with one product's details, and both are required.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.personalization.products

import java.io.Serializable

data class PersonalizationSingleProduct(
    var isSuccess: Boolean,
    var product: PersonalizationSingleProductDTO
) : Serializable
