/*
 * Loads deep link definitions in the background into a list that later path lookups search. It
 * also builds bottom navigation entries from navigation pages, filtered by the current user's
 * segment. getDeepLinkInfo can only match links once getAllApplicationDeeplinks has stored a
 * result, which its onLoaded callback signals. Each menu item is built by turning resource keys
 * from the page, its segment entry and its menu item into Android resource ids.
 */
package com.obledor.digital.ebankitcoreui.components.base.baseActivity

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.pages.ApplicationPageInfo
import com.obledor.digital.ebankitcore.util.ResourceType
import com.obledor.digital.ebankitcore.util.resourceFromKey
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.deepLinks.objects.DeepLink
import com.obledor.digital.ebankitcoreui.deepLinks.objects.DeepLinkInfoInput
import com.obledor.digital.ebankitcoreui.deepLinks.objects.output.DeepLinkInfoOutput
import com.obledor.digital.ebankitcoreui.deepLinks.usecase.ReadDeepLinkInformationUseCase
import com.obledor.digital.ebankitcoreui.storage.CoreUiInformation
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.utils.getApplicationPagesFromParentId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.io.Serializable

open class BaseActivityViewModel(
    protected val readDeepLinkInformationUseCase: ReadDeepLinkInformationUseCase,
    val coreUiInformation: CoreUiInformation,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
): EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore){

    open var isConfigurationChanged: Boolean = false

    /**
     * Deep links loaded by getAllApplicationDeeplinks
     */

    protected var deepLinks: List<DeepLink>? = mutableListOf<DeepLink>()

    /**
     * Runs the use case on the IO dispatcher with an empty input. On success it replaces
     * deepLinks; on error it keeps the current list. onLoaded runs after the async block
     * completes, whether the load succeeded or not.
     */
    fun getAllApplicationDeeplinks(onLoaded: () -> Unit = {}) {
        viewModelScope.launch {
            async(Dispatchers.IO) {
                val useCaseInput = DeepLinkInfoInput()
                when (val useCaseResponse = readDeepLinkInformationUseCase.invoke(useCaseInput)) {
                    is UseCaseResult.Success -> {
                        val data = useCaseResponse.data as DeepLinkInfoOutput
                        deepLinks = data.deepLinks
                    }

                    is UseCaseResult.Error -> {
                        val responseError = useCaseResponse.error as UseCaseError<*>
                    }
                }
            }.await()
            // Back on the main thread once the files are read, so a pending link can be followed.
            onLoaded()
        }
    }

    /**
     * Searches the loaded list in order and returns the first match, so when two entries both fit
     * a path, the earlier one wins. It returns null while the list is still empty or when nothing
     * matches.
     */
    fun getDeepLinkInfo(data: Uri): DeepLink? {
        return deepLinks?.firstOrNull {
            // Matches the whole path after removing a single trailing slash, so "/accounts/" and
            // "/accounts" both match a pathPrefix of "/accounts". "/accounts/list" matches it only
            // when the link has variables, which mapArgs fills from the segments after the prefix.
            data.encodedPath?.toString()?.removeSuffix("/").contentEquals(it.pathPrefix) ||
                (it.variables.isNotEmpty() && data.encodedPath?.startsWith(it.pathPrefix + "/") == true)
        }
    }


    /**
     * Keeps the order of the pages and skips any that mapToBottomNavMenuItem rejects. It then caps
     * the result at five, so seven eligible pages give only the first five.
     */
    fun getBottomNavMenuInfo(context: Context): List<BottomNavigationMenuItem> {
        val pages = mutableListOf<BottomNavigationMenuItem>()
        navigationUiInformation.run {
            allMenuItemsInfo.getApplicationPagesFromParentId(allApplicationPages).forEach {
                mapToBottomNavMenuItem(it, context)?.let { pages.add(it) }
            }
        }

        return pages.take(5)
    }

    private fun mapToBottomNavMenuItem(
        applicationPage: ApplicationPageInfo,
        context: Context
    ): BottomNavigationMenuItem? {
        // The first bottomNavigationInfo entry whose segmentIds contain the user's segment
        // supplies the item and graph keys. This lets one page point to a different graph for each
        // segment.
        val segmentId = coreModuleDataStore.userInformation.ownerUserProfile?.segmentId
        val bottomNavSegmentIds =
            applicationPage.bottomNavigationInfo?.firstOrNull { segmentIds ->
                segmentIds.segmentIds.contains(segmentId)
            }
        val iconResourceKey = applicationPage.iconResourceKey

        // A page with no icon key, or with no entry for this user's segment, is left out of the
        // menu.
        return if (iconResourceKey == null || bottomNavSegmentIds == null)
            null
        else {
            // Requires a menu item with the same id as the page for its title key; first throws if
            // there is none.
            val menuItemInfo = navigationUiInformation.allMenuItemsInfo.first {
                it.id == applicationPage.id
            }
            BottomNavigationMenuItem(
                resourceFromKey(bottomNavSegmentIds.pageItem, context, ResourceType.ID),
                resourceFromKey(bottomNavSegmentIds.pageGraph, context, ResourceType.NAVIGATION),
                resourceFromKey(menuItemInfo.translationResourceKey, context, ResourceType.STRING),
                resourceFromKey(iconResourceKey, context, ResourceType.DRAWABLE)
            )
        }
    }

    /**
     * All four fields hold resolved Android resource ids rather than keys. It is Serializable, so
     * instances can be written into a Bundle.
     */
    data class BottomNavigationMenuItem(val itemId: Int, val graphId: Int, val title: Int, val icon: Int): Serializable
}
