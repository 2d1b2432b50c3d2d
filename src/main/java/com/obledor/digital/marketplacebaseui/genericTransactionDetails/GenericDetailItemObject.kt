/*
 * Holds one detail row: a label, a value, the row kind that picks its layout, and a status id used
 * for colouring.
 */
package com.obledor.digital.marketplacebaseui.genericTransactionDetails

import com.obledor.digital.marketplacebaseui.utils.MarketplaceDetailTypeEnum

data class GenericDetailItemObject(
    var label: String?,
    var value: String?,
    var detailType: MarketplaceDetailTypeEnum?,
    var statusId: String?
)
