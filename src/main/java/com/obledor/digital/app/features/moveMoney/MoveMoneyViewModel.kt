/*
 * Builds the move-money menu from the app's navigation pages and hands it to the fragment.
 * loadMenu reads all application pages and the pages filtered for the given menu item, then turns
 * them into sticky-list sections through viewContext. It wraps the sections in MoveMoneyData and
 * posts them as a Content result on a single-event holder that is exposed only as read-only
 * LiveData.
 */
package com.obledor.digital.app.features.moveMoney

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

class MoveMoneyViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    companion object

    private val TAG: String = "MoveMoneyVM"
    private var showViewAll = false

    private val _moveMoneyMenus: SingleLiveEvent<ViewModelOutputUIModel<*, *, *>> = SingleLiveEvent()
    val moveMoneyMenus: LiveData<ViewModelOutputUIModel<*, *, *>> = _moveMoneyMenus

    fun loadMenu(menuItemInfo: MenuItemInfo) {
        val pagesNodes = getAllApplicationPages()
        val menuNode = getFilteredNavigationPages(menuItemInfo)
        // When no application pages are available, nothing is posted, so the fragment receives no
        // result at all.
        if (pagesNodes != null) {
            // A null viewContext gives an empty section list, so Content is still posted, but with
            // no sections.
            val sectionsList =
                viewContext?.getStickyListEbkMenuItems(
                    menuNode,
                    pagesNodes,
                    TAG
                ) ?: ArrayList()
            // postValue lets this run off the main thread, and observers receive the value on the
            // main thread.
            _moveMoneyMenus.postValue(
                ViewModelOutputUIModel.Content(
                    MoveMoneyData(
                        sectionsList
                    )
                )
            )
        }
    }

    fun shouldEnableViewAllButton(): Boolean = showViewAll

    class MoveMoneyData(var sectionsList: List<EbkGenericListSection>) : Serializable
}
