/*
 * Builds the preferences menu and publishes it for the fragment to show. loadMenu reads every
 * application page and the pages filtered for the given menu item, and turns them into sticky list
 * sections using the view context. It then posts the sections as Content wrapping PreferencesData.
 * If getAllApplicationPages returns null, nothing is posted and observers receive no value.
 */
package com.obledor.digital.ebankitbaseui.features.preferences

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

open class PreferencesViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : EbkBaseViewModel(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {

    /**
     * Only this class writes the event, and observers see it through the read-only
     * preferencesData.
     */
    private val _preferencesData = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    val preferencesData: LiveData<ViewModelOutputUIModel<*, *, *>> = _preferencesData

    open fun loadMenu(menuItemInfo: MenuItemInfo) {
        val context = getAllApplicationPages()
        // Computed even when no pages are available, though it is only used when context is not
        // null.
        val preferencesMenuItems = getFilteredNavigationPages(menuItemInfo)

        if (context != null) {
            // Without a view context an empty list is still posted
            val stickyListEbkMenuItems = viewContext?.let {
                it.getStickyListEbkMenuItems(preferencesMenuItems, context, TAG)
            } ?: ArrayList()

            // postValue, unlike setValue, may be called from a background thread, and it delivers
            // the value on the main thread.
            _preferencesData.postValue(ViewModelOutputUIModel.Content(PreferencesData(stickyListEbkMenuItems)))
        }

    }

    /**
     * menuList is mutable, and the class is Serializable.
     */
    open class PreferencesData(var menuList: List<EbkGenericListSection>) : Serializable

    companion object {
        private const val TAG = "PreferencesViewModel"
    }
}
