/*
 * Wraps a list of per-product card settings as one parseable object.
 */
package com.obledor.digital.ebankitbaseui.configurationSettings.productCardsWidgetSettings.objects

data class ProductCardsWidgetSettingsList(
    val productCardsWidgetSettings: List<ProductCardsWidgetSetting>
)
