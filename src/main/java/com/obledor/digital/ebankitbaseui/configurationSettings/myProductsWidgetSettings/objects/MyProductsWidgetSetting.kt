/*
 * Pairs a product identifier with a maximum product count, both required.
 */
package com.obledor.digital.ebankitbaseui.configurationSettings.myProductsWidgetSettings.objects

data class MyProductsWidgetSetting (
    val productId : String,
    val maxProductNumber : Int
)
