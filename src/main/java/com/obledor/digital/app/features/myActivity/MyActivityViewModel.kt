/*
 * Builds the activity page's menu as sticky-list sections and publishes them as a single Content
 * result. loadMenu reads all application pages and the navigation pages filtered for the given
 * menu item. It converts them with getStickyListEbkMenuItems using the view context, then posts
 * the result. Callers observe myActivityData.
 */
package com.obledor.digital.app.features.myActivity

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

class MyActivityViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    /**
     * Kept private so only this class can emit; outside code sees it as read-only LiveData.
     */
    private val _myActivityData = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    val myActivityData: LiveData<ViewModelOutputUIModel<*, *, *>> = _myActivityData

    fun loadMenu(menuItemInfo: MenuItemInfo?) {
        val applicationPages = getAllApplicationPages()
        val ebkMenuItems = getFilteredNavigationPages(menuItemInfo)

        // Nothing is posted while the application pages are not available
        if (applicationPages != null) {
            // When viewContext is null, an empty list is posted, so observers get Content with no
            // sections instead of no result.
            val mList = viewContext?.let {
                it.getStickyListEbkMenuItems(ebkMenuItems, applicationPages, TAG)
            } ?: ArrayList()

            // postValue lets loadMenu be called off the main thread; the value reaches observers
            // on the main thread.
            _myActivityData.postValue(ViewModelOutputUIModel.Content(MyActivityData(menuList = mList)))
        }
    }

    /**
     * Payload of the Content result; MyActivityFragment casts contentData to this type.
     */
    class MyActivityData(
        var menuList: List<EbkGenericListSection>,
    ) : Serializable

    companion object {
        private const val TAG = "MyActivityViewModel"
    }
}
