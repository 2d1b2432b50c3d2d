/*
 * Declares suspending personalization operations for profile images, products and favourites. Each
 * takes one input object and returns a DataResponse holding either a typed result or a
 * ServiceError, so callers receive failures as values of the declared error type. The response
 * types match those of the PersonalizationApi methods, but the signatures here carry no header
 * maps, raw path ids or Deferred wrappers. Those details have to come from the input objects or
 * from the implementing class.
 */
package com.obledor.digital.ebankitbase.features.remote.api.personalization

import com.obledor.digital.ebankitbase.features.remote.responses.personalization.favourites.ResponseCopyFavourite
import com.obledor.digital.ebankitbase.features.remote.responses.personalization.favourites.ResponseCreateFavourite
import com.obledor.digital.ebankitbase.features.remote.responses.personalization.favourites.ResponseFavouritesList
import com.obledor.digital.ebankitbase.features.remote.responses.personalization.favourites.ResponseUpdateFavourite
import com.obledor.digital.ebankitbase.features.remote.responses.personalization.products.ResponsePersonalizationProductsList
import com.obledor.digital.ebankitbase.features.remote.responses.personalization.products.ResponseUpdatePersonalizationSingleProduct
import com.obledor.digital.ebankitbase.features.remote.responses.personalization.profileImages.ResponseImageList
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.favourites.CopyFavouriteServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.favourites.CreateFavouriteServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.favourites.DeleteFavouriteServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.favourites.EditFavouriteServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.favourites.EditMultipleFavouritesServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.favourites.ListFavouritesServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.products.PersonalizationProductsServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.products.UpdatePersonalizationProductsServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.products.UpdatePersonalizationSingleProductServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.profileImage.ProfileImageServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.profileImage.SetProfileImageServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.responses.ResponseGeneric

interface PersonalizationService {
    /**
     * Shares ProfileImageServiceInput with getProfileImage; the two differ only in which operation
     * is called.
     */
    suspend fun profileImageListAll(
        profileImageServiceInput: ProfileImageServiceInput
    ): DataResponse<ResponseImageList, ServiceError>

    /**
     * Returns only the generic response, so a caller that needs the stored image afterwards must
     * make a separate read.
     */
    suspend fun setProfileImage(
        setProfileImageServiceInput: SetProfileImageServiceInput
    ): DataResponse<ResponseGeneric, ServiceError>

    /**
     * Takes the same input type as profileImageListAll, so the input object carries whatever
     * selects a single contract.
     */
    suspend fun getProfileImage(
        profileImageServiceInput: ProfileImageServiceInput
    ): DataResponse<ResponseImageList, ServiceError>

    /**
     * The bulk product update, declared separately from updatePersonalizationSingleProduct.
     */
    suspend fun updatePersonalizationProducts(
        updatePersonalizationProductsServiceInput: UpdatePersonalizationProductsServiceInput
    ): DataResponse<ResponseGeneric, ServiceError>

    /**
     * Returns the product list type matching PersonalizationApi.getCustomizationProducts.
     */
    suspend fun getPersonalizationProducts(
        personalizationProductsServiceInput: PersonalizationProductsServiceInput
    ): DataResponse<ResponsePersonalizationProductsList, ServiceError>

    /**
     * Returns a dedicated response type rather than ResponseGeneric, unlike the bulk update.
     */
    suspend fun updatePersonalizationSingleProduct(
        updatePersonalizationSingleProductServiceInput: UpdatePersonalizationSingleProductServiceInput
    ): DataResponse<ResponseUpdatePersonalizationSingleProduct, ServiceError>


    /**
     * The input object stands in for the six optional filters of
     * PersonalizationApi.favouritesList.
     */
    suspend fun favouritesList(
        favouritesServiceInput: ListFavouritesServiceInput
    ): DataResponse<ResponseFavouritesList, ServiceError>

    /**
     * Yields ResponseCreateFavourite rather than the generic response.
     */
    suspend fun createFavourite(
        createFavouriteServiceInput: CreateFavouriteServiceInput
    ): DataResponse<ResponseCreateFavourite, ServiceError>

    /**
     * Yields only ResponseGeneric, so no favourite data comes back.
     */
    suspend fun deleteFavourite(
        deleteFavouriteServiceInput: DeleteFavouriteServiceInput
    ): DataResponse<ResponseGeneric, ServiceError>

    /**
     * Edits several favourites through one input object instead of one call each.
     */
    suspend fun editMultipleFavourites(
        editMultipleFavouritesServiceInput: EditMultipleFavouritesServiceInput
    ): DataResponse<ResponseGeneric, ServiceError>

    /**
     * Returns ResponseCopyFavourite, distinct from the create response.
     */
    suspend fun copyFavourite(
        copyFavouriteServiceInput: CopyFavouriteServiceInput
    ): DataResponse<ResponseCopyFavourite, ServiceError>

    /**
     * Returns ResponseUpdateFavourite, the same type that PersonalizationApi.editFavourite yields.
     */
    suspend fun editFavourite(
        editFavouriteServiceInput: EditFavouriteServiceInput
    ): DataResponse<ResponseUpdateFavourite, ServiceError>
}
