/*
 * Builds the security menu for the fragment. It combines all application pages with the navigation
 * pages filtered by the given menu item into sticky-list sections. It then posts them wrapped in a
 * Content model on securityData, which the fragment observes.
 */
package com.obledor.digital.ebankitbaseui.features.security

import androidx.lifecycle.LiveData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.model.EbkGenericListSection
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.menu.MenuItemInfo
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.pages.ApplicationPageInfo
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.utils.getStickyListEbkMenuItems
import java.io.Serializable

open class SecurityViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    companion object {
        private const val TAG = "SecurityViewModel"
    }

    /**
     * Mutable holder written only by loadMenu, exposed read-only below as securityData.
     */
    private val _securityData = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    val securityData: LiveData<ViewModelOutputUIModel<*, *, *>> = _securityData

    /**
     * If getAllApplicationPages returns null, nothing is posted and the observer never receives
     * Content. If viewContext is null, Content with an empty list is posted.
     */
    open fun loadMenu(menuItemInfo: MenuItemInfo?) {
        val appPages: List<ApplicationPageInfo>? = getAllApplicationPages()
        // Computed even when appPages turns out to be null and the result is discarded.
        val menuList = getFilteredNavigationPages(menuItemInfo)
        appPages?.let { allAppPages ->
            val list = viewContext?.let {
                it.getStickyListEbkMenuItems(
                    menuList,
                    allAppPages,
                    TAG
                )
            } ?: arrayListOf()
            // Content wraps the list in SecurityData; the fragment casts contentData back to
            // SecurityData.
            _securityData.postValue(ViewModelOutputUIModel.Content(SecurityData(list)))
        }
    }

    open class SecurityData(
        var menuList: List<EbkGenericListSection>
    ) : Serializable
}
