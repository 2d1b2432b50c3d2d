/*
 * Pairs a favourites view with its tab title; the accessibility title defaults to that title.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.customiseFavourites.step

import java.io.Serializable

data class FavouriteTab(
    val view: FavouriteView,
    val titleValue: String?,
    val titleAccessibilityValue: String? = titleValue
) : Serializable
