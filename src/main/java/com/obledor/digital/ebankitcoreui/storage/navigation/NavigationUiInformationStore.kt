/*
 * Keeps navigation data in plain in-memory fields; both non-null lists start empty.
 */
package com.obledor.digital.ebankitcoreui.storage.navigation

import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.menu.MenuItemInfo
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.pages.ApplicationPageInfo
import com.obledor.digital.ebankitcore.navigation.objects.orchestratorPage.OrchestratorPage

class NavigationUiInformationStore : NavigationUiInformation {
    /**
     * Stays null until first assigned, which is distinct from an empty list.
     */
    override var allApplicationPages: List<ApplicationPageInfo>? = null

    override var allMenuItemsInfo: List<MenuItemInfo> = ArrayList()

    override var orchestratorPageList: List<OrchestratorPage> = ArrayList()
}
