/*
 * Builds the sectioned submenu list for a menu item and publishes it as a one-shot UI event.
 * loadMenu reads all application pages and the pages filtered for the given item. It converts
 * them, with the view context and TAG, into EbkGenericListSection items. It then posts them
 * wrapped in SubmenuData as Content.
 */
package com.obledor.digital.marketplacecoreui.submenus

import androidx.lifecycle.LiveData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.model.EbkGenericListSection
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.menu.MenuItemInfo
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.utils.getStickyListEbkMenuItems
import java.io.Serializable

class GenericSubmenusViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    /**
     * A SingleLiveEvent is exposed only as read-only LiveData, so observers cannot post values
     * themselves.
     */
    private val _eTransferData = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    val etransferData: LiveData<ViewModelOutputUIModel<*, *, *>> = _eTransferData


    fun loadMenu(menuItemInfo: MenuItemInfo?) {
        val applicationPages = getAllApplicationPages()
        val pageInfos = getFilteredNavigationPages(applicationPage = menuItemInfo)
        // If either the application pages or the view context is null, nothing is posted and the
        // observer keeps its current state.
        applicationPages?.let {
            viewContext?.let { context ->
                val menuItems = context.getStickyListEbkMenuItems(
                    pageInfos,
                    it,
                    TAG
                )
                // postValue can be called from any thread, and the value reaches observers later
                // on the main thread.
                _eTransferData.postValue(ViewModelOutputUIModel.Content(SubmenuData(menuItems)))
            }
        }
    }

    open class SubmenuData(
        var menuList: List<EbkGenericListSection>
    ) : Serializable

    companion object {
        private const val TAG = "genericSubmenusViewModel"
    }

}
