/*
 * Maps a favourites category to a view whose title is either a fixed string resource or the label
 * supplied with the category.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.customiseFavourites.step

import androidx.annotation.StringRes
import com.obledor.digital.ebankitbaseui.R

sealed class FavouriteView(
    val id: Int,
    @StringRes val titleResource: Int? = null,
    val titleValue: String? = null
) {
    companion object {
        /**
         * Keys 1 and 2 return the MyFavourites and SharedWithMe singletons. Any other key, say 7
         * with value "Team", yields a new Other(7, "Team"), whose titleResource stays null.
         */
        fun valueOf(favouriteType: FavouriteType): FavouriteView {
            return listOf(MyFavourites, SharedWithMe).find { it.id == favouriteType.key }
                    ?: Other(favouriteType.key, favouriteType.value)
        }
    }

    object MyFavourites : FavouriteView(
        id = 1,
        titleResource = R.string.myProfile_preferencesCustomiseFavouritesTab
    )

    object SharedWithMe : FavouriteView(
        id = 2,
        titleResource = R.string.myProfile_preferencesCustomiseSharedFavouritesTab
    )

    class Other(id: Int, titleValue: String?) : FavouriteView(
        id = id,
        titleValue = titleValue
    )
}
