/*
 * Implements the UI information contract as a plain in-memory holder, with no persistence or
 * synchronisation. Each property starts empty, and the dashboard configuration is built around an
 * empty list. Readers therefore get empty collections, not nulls, before anything is assigned.
 */
package com.obledor.digital.ebankitbaseui.storage

import com.obledor.digital.ebankitbaseui.configurationSettings.dashboardSettings.objects.LocalDashboardConfiguration
import com.obledor.digital.ebankitbaseui.configurationSettings.myProductsWidgetSettings.objects.MyProductsWidgetSetting
import com.obledor.digital.ebankitbaseui.configurationSettings.productCardsWidgetSettings.objects.ProductCardsWidgetSetting
import com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.objects.ProductItemShortcuts

class BaseUIInformationStore: BaseUIInformation {
    override var localDashboardConfiguration: LocalDashboardConfiguration = LocalDashboardConfiguration(mutableListOf())
    override var localMyProductsWidgetSettings: List<MyProductsWidgetSetting> = mutableListOf()
    override var localProductCardsWidgetSettings: List<ProductCardsWidgetSetting> = mutableListOf()
    override var listProductOverviewShortcuts: List<ProductItemShortcuts> = mutableListOf()
    override var listProductListItemShortcuts: List<ProductItemShortcuts> = mutableListOf()
}
