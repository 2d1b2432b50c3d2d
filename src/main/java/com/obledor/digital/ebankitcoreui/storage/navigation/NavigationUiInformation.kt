/*
 * Describes a mutable holder for application pages, menu items and orchestrator pages, each
 * replaced as a whole list.
 */
package com.obledor.digital.ebankitcoreui.storage.navigation

import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.menu.MenuItemInfo
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.pages.ApplicationPageInfo
import com.obledor.digital.ebankitcore.navigation.objects.orchestratorPage.OrchestratorPage

interface NavigationUiInformation {
    /**
     * Only this one is nullable, so readers must handle it being unset.
     */
    var allApplicationPages: List<ApplicationPageInfo>?
    var allMenuItemsInfo: List<MenuItemInfo>
    var orchestratorPageList: List<OrchestratorPage>
}
