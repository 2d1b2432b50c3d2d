/*
 * Builds the notifications menu for NotificationsFragment. loadMenu takes the navigation pages
 * filtered for the given menu item and turns them into generic list items. It then publishes them
 * as a Content state through single-event LiveData, and the fragment reads menuList from that
 * payload.
 */
package com.obledor.digital.ebankitnotificationsui.features.notifications

import androidx.lifecycle.LiveData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.model.EbkGenericListItem
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.menu.MenuItemInfo
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.utils.getListEbkMenuItems
import java.io.Serializable

open class NotificationsViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    companion object {
        private const val TAG = "NotificationsViewModel"
    }

    /**
     * The mutable event is kept private and exposed only as read-only LiveData, so only this view
     * model can emit.
     */
    private val _notificationsData = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    val notificationsData: LiveData<ViewModelOutputUIModel<*, *, *>> = _notificationsData

    open fun loadMenu(menuItemInfo: MenuItemInfo?) {
        val availableNavigation: List<MenuItemInfo> = getFilteredNavigationPages(menuItemInfo)
        // A null viewContext yields an empty menu, and a missing page list is replaced by an empty
        // list before conversion.
        val menuItems = viewContext?.getListEbkMenuItems(availableNavigation, TAG, navigationUiInformation.allApplicationPages ?: arrayListOf()) ?: emptyList()
        // postValue may be called from any thread; observers receive the value on the main thread.
        _notificationsData.postValue(ViewModelOutputUIModel.Content(NotificationsData(menuItems)))
    }

    /**
     * Wrapper for the menu items carried in the Content state; it is Serializable and its list can
     * be reassigned.
     */
    open class NotificationsData(
        var menuList: List<EbkGenericListItem>,
    ) : Serializable

}
