/*
 * Holds one product's customisation state as a Serializable value. It can be built field by field,
 * or by merging a product response with its personalization entry through the secondary
 * constructor.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.customiseProducts.step

import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.products.PersonalizationProduct

import java.io.Serializable

data class CustomiseProductCompose (
    var displayNumber: String?,

    var internalId: String?,

    var name: String?,

    var nickName: String?,

    var order: Int,

    var isVisible: Boolean,

    var isMain: Boolean,

    var type: Int,

    var entity: String?,

    var canBeMainProduct: Boolean
) : Serializable {
    /**
     * The two sources are split: name and displayNumber come from the response, while nickName
     * comes from the personalization body's name. type takes the response group and entity is
     * always null, and a null isVisible or isMain counts as false.
     */
    constructor(
        additionalInfo : CustomiseProductResponse,
        body: PersonalizationProduct,
        canBeMainProduct: Boolean
    ) : this(
        displayNumber = additionalInfo.displayNumber,
        internalId = body.internalId,
        name = additionalInfo.name,
        nickName = body.name,
        order = body.order,
        isVisible = body.isVisible == true,
        isMain = body.isMain == true,
        type = additionalInfo.group,
        entity = null,
        canBeMainProduct = canBeMainProduct
    )
}
