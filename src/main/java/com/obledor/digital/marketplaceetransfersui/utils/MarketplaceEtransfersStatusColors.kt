/*
 * Maps the three status colours to the style names they use.
 */
package com.obledor.digital.marketplaceetransfersui.utils

enum class MarketplaceEtransfersStatusColors(val type: String) {
    RED("status-red"),
    GREEN("status-green"),
    YELLOW("status-yellow")
}
