/*
 * Holds the path templates used by the personalization Retrofit annotations. Each template is
 * built from the "v1" prefix, and several share one string, leaving the HTTP verb to tell them
 * apart.
 */
package com.obledor.digital.ebankitbase.features.remote.api.personalization

object PersonalizationApiServiceEndpoints {
    /**
     * API_VERSION is const, so the interpolated strings stay compile-time constants, which
     * annotation arguments require.
     */
    private const val API_VERSION = "v1"
    /**
     * The leading "/" makes Retrofit resolve each path from the host root, dropping any path part
     * of the base URL.
     */
    const val ProfileImageListAll = "/$API_VERSION/personalization/profileImage"
    const val SetProfileImage = "/$API_VERSION/personalization/profileImage"
    const val GetProfileImage = "/$API_VERSION/personalization/profileImage/{contractId}"
    const val EditMultipleProducts = "/$API_VERSION/personalization/products"
    const val GetPersonalizationProducts = "/$API_VERSION/personalization/products"
    const val EditProduct = "/$API_VERSION/personalization/products/{internalId}"
    const val FavouritesList = "/$API_VERSION/personalization/favourites"
    const val CreateFavourite = "/$API_VERSION/personalization/favourites"
    const val DeleteFavourite = "/$API_VERSION/personalization/favourites/{favouriteId}"
    const val EditMultipleFavourites = "/$API_VERSION/personalization/favourites"
    const val CopyFavourite = "/$API_VERSION/personalization/favourites/{favouriteId}/copy"
    const val EditFavourite = "/$API_VERSION/personalization/favourites/{favouriteId}"
}
