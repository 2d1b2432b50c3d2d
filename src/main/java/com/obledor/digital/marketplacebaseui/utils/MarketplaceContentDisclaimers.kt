package com.obledor.digital.marketplacebaseui.utils

/**
 * Names three disclaimer kinds, each using its own name as its content string.
 */
enum class MarketplaceContentDisclaimers(val content: String) {
    ETRANSFERS("ETRANSFERS"),
    PAYMENTS("PAYMENTS"),
    CHEQUES("CHEQUES")
}
