/*
 * Carries a product selection and its destination page; functionality and group ids default to
 * null.
 */
package com.obledor.digital.ebankitcoreui.storage.objects

import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.products.PersonalizationProduct
import java.io.Serializable

data class ProductSelectedData(
    var internalId: String?,
    val mainProductsList: List<PersonalizationProduct>?,
    val destinationPageId: String?,
    val functionalityId: String? = null,
    val groupId: String? = null
) : Serializable
