/*
 * Builds the notifications settings menu and publishes it to the screen. loadMenu takes the
 * navigation pages filtered for the given menu item and combines them with all application pages
 * into sticky list sections. It then posts those sections, wrapped in NotificationsData, as a
 * Content output on _menuList, which fragments observe through the read-only menuList.
 */
package com.obledor.digital.ebankitnotificationsui.features.notificationsSettings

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

open class NotificationsSettingsViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations, coreModuleDataStore: CoreModuleDataStore,
) : EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    companion object {
        /**
         * Passed as the tag to getStickyListEbkMenuItems.
         */
        private const val TAG = "NotificationsSettingsPage"
    }

    /**
     * Writable only here and in subclasses; observers get the LiveData view below.
     */
    protected val _menuList: SingleLiveEvent<ViewModelOutputUIModel<*, *, *>> = SingleLiveEvent()
    val menuList: LiveData<ViewModelOutputUIModel<*, *, *>> = _menuList

    /**
     * Equality and hash depend only on sectionList, so two instances holding equal lists are
     * equal.
     */
    open class NotificationsData(var sectionList: List<EbkGenericListSection>) : Serializable {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // A subclass instance never equals a plain NotificationsData, even when the lists
            // match.
            if (javaClass != other?.javaClass) return false

            other as NotificationsData

            if (sectionList != other.sectionList) return false

            return true
        }

        override fun hashCode(): Int {
            return sectionList.hashCode()
        }
    }

    open fun loadMenu(menuItemInfo: MenuItemInfo?) {
        val allSubPages = this.getFilteredNavigationPages(menuItemInfo)
        // When getAllApplicationPages returns null, nothing is posted and the screen keeps its
        // current state.
        getAllApplicationPages()?.let { allApplicationPages ->
            val currentPagesNavigations: List<EbkGenericListSection> =
                viewContext?.let { context ->
                    context.getStickyListEbkMenuItems(
                        applicationMenu = allSubPages,
                        allNavigationPages = allApplicationPages,
                        tag = TAG
                    )
                } ?: mutableListOf()
            // postValue works from any thread and delivers the value on the main thread.
            _menuList.postValue(ViewModelOutputUIModel.Content(NotificationsData(currentPagesNavigations)))
        }
    }

}
