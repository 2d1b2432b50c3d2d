/*
 * Root object that the JSON reader parses into, holding every widget setting.
 */
package com.obledor.digital.ebankitbaseui.configurationSettings.myProductsWidgetSettings.objects

data class MyProductsWidgetSettingsList (
    val myProductsWidgetSettings : List<MyProductsWidgetSetting>
)
