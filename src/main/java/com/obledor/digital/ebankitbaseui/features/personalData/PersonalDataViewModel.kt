/*
 * Builds the menu list for the personal data screen and publishes it to the fragment. loadMenu
 * filters the navigation pages for the given menu item, turns them into list items through the
 * current view context and posts the result as one Content value on a single-delivery live event.
 */
package com.obledor.digital.ebankitbaseui.features.personalData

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

open class PersonalDataViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    /**
     * The event is writable only inside this class; the fragment reads it through personalData and
     * expects contentData to be PersonalData.
     */
    private val _personalData = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    val personalData: LiveData<ViewModelOutputUIModel<*, *, *>> = _personalData

    open class PersonalData(
        var menuList: List<EbkGenericListItem>
    ): Serializable

    open fun loadMenu(menuItem: MenuItemInfo?){

        val listSettingsMenu = getFilteredNavigationPages(menuItem)

        // If viewContext is null the list is empty, but a Content value is still posted. A null
        // allApplicationPages is passed on as an empty list.
        val menuItems = viewContext?.let { context ->
            context.getListEbkMenuItems(listSettingsMenu,
                TAG,
                navigationUiInformation.allApplicationPages ?: ArrayList()
            )
        } ?: ArrayList()

        // postValue can be called from any thread and delivers the value on the main thread later;
        // only Content is ever posted here.
        _personalData.postValue(ViewModelOutputUIModel.Content(
            PersonalData(
                menuItems
            )
        ))

    }

    companion object{
        /**
         * TAG is passed to getListEbkMenuItems together with the filtered pages.
         */
        private const val TAG = "PersonalDataViewModel"
    }
}
