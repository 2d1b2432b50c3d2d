/*
 * One row for DetailsItemAdapter; detailType picks its layout, and statusId only colours
 * status-history rows.
 */
package com.obledor.digital.marketplaceetransfersui.components.genericTransactionDetails

import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceDetailTypeEnum

data class GenericDetailItemObject(
    var label: String?,
    var value: String?,
    var detailType: MarketplaceDetailTypeEnum?,
    var statusId: String?,
)
