/*
 * Pairs a product id with a card count, as plain immutable data.
 */
package com.obledor.digital.ebankitbaseui.configurationSettings.productCardsWidgetSettings.objects

data class ProductCardsWidgetSetting(
    val productId: String,
    val numberOfCards: Int
)
