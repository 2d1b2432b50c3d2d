/*
 * Reuses the favourites widget view model and overrides only how the list request input is built
 * from the stored owner profile.
 */
package com.obledor.digital.ebankitbaseui.features.favouritesList

import com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.favourites.ListFavouritesServiceInput
import com.obledor.digital.ebankitbase.features.useCases.personalization.favourites.ListFavouritesUseCase
import com.obledor.digital.ebankitbaseui.features.dashboard.widget.favourites.FavouritesWidgetViewModel
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

open class FavouritesListViewModel(
    listFavouritesUseCase: ListFavouritesUseCase,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : FavouritesWidgetViewModel(listFavouritesUseCase, navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    /**
     * Returns null when there is no owner profile (run is skipped) or when contractUserRelationId
     * is null (the inner return exits the whole function). Otherwise it passes the relation id,
     * "order", and the count unchanged, and every other argument is fixed.
     */
    override fun getListFavouritesServiceInput(numberOfFavourites: Int?): ListFavouritesServiceInput? =
        coreModuleDataStore.userInformation.ownerUserProfile?.run {
            ListFavouritesServiceInput(
                contractUserRelationId ?: return null,
                "order",
                false,
                numberOfFavourites,
                null,
                null,
                null,
                true,
                true,
                null,
                true
            )
        }

}
