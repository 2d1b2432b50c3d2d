/*
 * Holds the same product details as PersonalizationProduct without the numeric id, and is
 * Serializable only.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.personalization.products

import java.io.Serializable

data class PersonalizationSingleProductDTO(
    var internalId: String?,
    var name: String?,
    var order: Int,
    var image: String?,
    var isVisible: Boolean,
    var isMain: Boolean,
) : Serializable
