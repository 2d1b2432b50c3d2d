package com.obledor.digital.ebankitcoreui.objects

import java.io.Serializable

/**
 * A corporate product as the customise list hands it to the edit-one-product page (534): its
 * number, internal id, entity, the name the customer gave it (empty when none), its order and
 * visibility, whether it is the main product and its product type.
 */
data class CustomiseCorporateProduct(
    val displayNumber: String,
    val internalId: String,
    val entity: String,
    val nickName: String,
    val order: Int,
    val isVisible: Boolean,
    val isMain: Boolean,
    val type: Int
) : Serializable
