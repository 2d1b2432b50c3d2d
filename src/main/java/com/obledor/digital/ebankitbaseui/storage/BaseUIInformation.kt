/*
 * Declares the shared UI state: a local dashboard configuration, widget settings for the product
 * list and product card widgets, and two separate product shortcut lists, one for overview use and
 * one for list items. Every member is a read-write property, so callers replace each value
 * wholesale rather than through a setter method.
 */
package com.obledor.digital.ebankitbaseui.storage

import com.obledor.digital.ebankitbaseui.configurationSettings.dashboardSettings.objects.LocalDashboardConfiguration
import com.obledor.digital.ebankitbaseui.configurationSettings.myProductsWidgetSettings.objects.MyProductsWidgetSetting
import com.obledor.digital.ebankitbaseui.configurationSettings.productCardsWidgetSettings.objects.ProductCardsWidgetSetting
import com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.objects.ProductItemShortcuts

interface BaseUIInformation {
    var localDashboardConfiguration: LocalDashboardConfiguration
    var localMyProductsWidgetSettings: List<MyProductsWidgetSetting>
    var localProductCardsWidgetSettings: List<ProductCardsWidgetSetting>
    var listProductOverviewShortcuts: List<ProductItemShortcuts>
    var listProductListItemShortcuts: List<ProductItemShortcuts>
}
