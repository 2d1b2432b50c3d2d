/*
 * Maps pending and active states to their short codes.
 */
package com.obledor.digital.marketplaceetransfersui.utils

enum class MarketplaceStatusEnum(val status: String) {
    PENDING("PE"),
    ACTIVE("A")
}
