/*
 * Turns personalization inputs for favourites, product customisation and profile images into
 * authenticated remote calls. Each override reads a service-input object and passes its useCache
 * flag and extraHeaders to the inherited executeRequest, always with AuthenticationType.Private.
 * It also passes a block that takes the prepared headers and makes the call, building a request
 * body from the input fields where the endpoint needs one. Every method returns a DataResponse
 * that carries either the typed response or a ServiceError. No method reads or writes state held
 * by this class, apart from the image converter that setProfileImage uses.
 */
package com.obledor.digital.ebankitbase.features.remote.api.personalization

import android.content.Context

import com.obledor.digital.ebankitbase.features.remote.requests.personalization.CreateFavouriteCommand
import com.obledor.digital.ebankitbase.features.remote.requests.personalization.RequestCustomiseProducts
import com.obledor.digital.ebankitbase.features.remote.requests.personalization.RequestCustomiseSingleProduct
import com.obledor.digital.ebankitbase.features.remote.requests.personalization.RequestEditMultipleFavourites
import com.obledor.digital.ebankitbase.features.remote.requests.personalization.RequestSetProfileImage
import com.obledor.digital.ebankitbase.features.remote.requests.personalization.UpdateFavouriteRequest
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
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.datastore.remote.ObledorService
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.responses.ResponseGeneric
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import com.obledor.digital.ebankitcore.util.base64ImageConverter.Base64ImageConverter

import okhttp3.OkHttpClient

import retrofit2.Retrofit

/**
 * The constructor passes its dependencies to ObledorService together with
 * PersonalizationApi::class.java, which binds the base class to that API type.
 * base64ImageConverter is the only dependency stored as a property of this class, and only
 * setProfileImage uses it.
 */
class PersonalizationServiceImpl(
    retrofit: Retrofit,
    coreModuleDataStore: CoreModuleDataStore,
    httpClient: OkHttpClient,
    appContext: Context,
    authManagerService: AuthManagerService,
    val base64ImageConverter: Base64ImageConverter,
    coreConfig: CoreConfigurations
) :
    ObledorService<PersonalizationApi>(
        retrofit,
        coreModuleDataStore,
        httpClient,
        appContext,
        authManagerService,
        PersonalizationApi::class.java,
        coreConfig
    ), PersonalizationService {

    /**
     * All paging fields are forwarded unchanged: pageSize, pageNumber and ignorePagination.
     * Nothing here sets defaults or checks how they combine, so the callee decides what an ignored
     * or out-of-range page means. The seven-argument favouritesList called in the block is a
     * different overload, not this method calling itself, because this method takes one argument.
     */
    override suspend fun favouritesList(favouritesServiceInput: ListFavouritesServiceInput): DataResponse<ResponseFavouritesList, ServiceError> = executeRequest(
        favouritesServiceInput.useCache,
        favouritesServiceInput.extraHeaders,
        AuthenticationType.Private,
        { headers ->
            favouritesList(
                favouritesServiceInput.functionalityId,
                favouritesServiceInput.includeImage,
                favouritesServiceInput.visibility,
                favouritesServiceInput.pageSize,
                favouritesServiceInput.pageNumber,
                favouritesServiceInput.ignorePagination,
                headers
            )
        }
    )

    /**
     * The six input fields go into CreateFavouriteCommand by position. If that constructor's
     * parameter order changes, arguments of the same type, such as two strings or two booleans,
     * could swap without a compile error. Like every other method here, this one forwards useCache
     * as given, even though it creates data.
     */
    override suspend fun createFavourite(createFavouriteServiceInput: CreateFavouriteServiceInput): DataResponse<ResponseCreateFavourite, ServiceError> = executeRequest(
        createFavouriteServiceInput.useCache,
        createFavouriteServiceInput.extraHeaders,
        AuthenticationType.Private,
        { headers ->
            createFavourite(
                CreateFavouriteCommand(
                    createFavouriteServiceInput.functionalityId,
                    createFavouriteServiceInput.name,
                    createFavouriteServiceInput.visibility,
                    createFavouriteServiceInput.image,
                    createFavouriteServiceInput.operationId,
                    createFavouriteServiceInput.isShared
                ),
                headers
            )
        }
    )

    /**
     * Converts a whole list of favourite settings into one call, so all changes in the list travel
     * together in a single request.
     */
    override suspend fun editMultipleFavourites(editMultipleFavouritesServiceInput: EditMultipleFavouritesServiceInput): DataResponse<ResponseGeneric, ServiceError> =
        executeRequest(
            editMultipleFavouritesServiceInput.useCache,
            editMultipleFavouritesServiceInput.extraHeaders,
            AuthenticationType.Private,
            { headers ->
                editMultipleFavourites(
                    editMultipleFavouritesServiceInput.listFavourites.map {
                        // Each input item becomes one request item in the same order, and only
                        // functionalityId, order, visibility and isShared are copied. For example,
                        // three items give a three-element list in the same sequence. An empty
                        // input list is sent as an empty list, not skipped.
                        RequestEditMultipleFavourites(
                            it.functionalityId,
                            it.order,
                            it.visibility,
                            it.isShared
                        )
                    },
                    headers
                )
            }
        )

    /**
     * Only favouriteId and the headers reach the call, so no request body is built for a delete.
     */
    override suspend fun deleteFavourite(deleteFavouriteServiceInput: DeleteFavouriteServiceInput): DataResponse<ResponseGeneric, ServiceError> = executeRequest(
        deleteFavouriteServiceInput.useCache,
        deleteFavouriteServiceInput.extraHeaders,
        AuthenticationType.Private,
        { headers ->
            deleteFavourite(deleteFavouriteServiceInput.favouriteId, headers)
        }
    )

    /**
     * The favourite id is passed separately from the body. UpdateFavouriteRequest carries name,
     * image, visibility and isShared. Unlike creation, it has no functionalityId or operationId,
     * so an edit cannot move a favourite to another functionality.
     */
    override suspend fun editFavourite(editFavouriteServiceInput: EditFavouriteServiceInput): DataResponse<ResponseUpdateFavourite, ServiceError> = executeRequest(
        editFavouriteServiceInput.useCache,
        editFavouriteServiceInput.extraHeaders,
        AuthenticationType.Private,
        { headers ->
            editFavourite(
                editFavouriteServiceInput.favouriteId,
                UpdateFavouriteRequest(
                    editFavouriteServiceInput.name,
                    editFavouriteServiceInput.image,
                    editFavouriteServiceInput.visibility,
                    editFavouriteServiceInput.isShared
                ),
                headers
            )
        }
    )

    /**
     * Like delete, this passes only favouriteId and the headers. The typed ResponseCopyFavourite
     * is returned as executeRequest delivers it.
     */
    override suspend fun copyFavourite(copyFavouriteServiceInput: CopyFavouriteServiceInput): DataResponse<ResponseCopyFavourite, ServiceError> = executeRequest(
        copyFavouriteServiceInput.useCache,
        copyFavouriteServiceInput.extraHeaders,
        AuthenticationType.Private,
        { headers ->
            copyFavourite(copyFavouriteServiceInput.favouriteId, headers)
        }
    )

    /**
     * The public name says personalization, but the block calls getCustomizationProducts. Someone
     * searching for the remote call should look under the customization name. showImage and
     * internalIds are forwarded without filtering.
     */
    override suspend fun getPersonalizationProducts(personalizationProductsServiceInput: PersonalizationProductsServiceInput): DataResponse<ResponsePersonalizationProductsList, ServiceError> =
        executeRequest(
            personalizationProductsServiceInput.useCache,
            personalizationProductsServiceInput.extraHeaders,
            AuthenticationType.Private,
            { headers ->
                getCustomizationProducts(
                    personalizationProductsServiceInput.showImage,
                    personalizationProductsServiceInput.internalIds,
                    headers
                )
            }
        )

    /**
     * contractUserRelationId and the products list are wrapped together in
     * RequestCustomiseProducts. The list is passed as received, with no mapping, sorting or
     * de-duplication, so the caller controls its content.
     */
    override suspend fun updatePersonalizationProducts(updatePersonalizationProductsServiceInput: UpdatePersonalizationProductsServiceInput): DataResponse<ResponseGeneric, ServiceError> =
        executeRequest(
            updatePersonalizationProductsServiceInput.useCache,
            updatePersonalizationProductsServiceInput.extraHeaders,
            AuthenticationType.Private,
            { headers ->
                updateCustomizationProducts(
                    RequestCustomiseProducts(
                        updatePersonalizationProductsServiceInput.contractUserRelationId,
                        updatePersonalizationProductsServiceInput.products
                    ),
                    headers
                )
            }
        )

    /**
     * internalId is used twice: as text in the first argument, and as the original value inside
     * the body. For example, an internalId of 42 is passed as "42" and also as 42 in
     * RequestCustomiseSingleProduct, so the two always match. The seven body fields are
     * positional, so their order must follow the constructor.
     */
    override suspend fun updatePersonalizationSingleProduct(updatePersonalizationSingleProductServiceInput: UpdatePersonalizationSingleProductServiceInput): DataResponse<ResponseUpdatePersonalizationSingleProduct, ServiceError> =
        executeRequest(
            updatePersonalizationSingleProductServiceInput.useCache,
            updatePersonalizationSingleProductServiceInput.extraHeaders,
            AuthenticationType.Private,
            { headers ->
                updateCustomizationSingleProduct(
                    updatePersonalizationSingleProductServiceInput.internalId.toString(),
                    RequestCustomiseSingleProduct(
                        updatePersonalizationSingleProductServiceInput.contractUserRelationId,
                        updatePersonalizationSingleProductServiceInput.internalId,
                        updatePersonalizationSingleProductServiceInput.name,
                        updatePersonalizationSingleProductServiceInput.order,
                        updatePersonalizationSingleProductServiceInput.image,
                        updatePersonalizationSingleProductServiceInput.visibility,
                        updatePersonalizationSingleProductServiceInput.isMain
                    ),
                    headers
                )
            }
        )

    /**
     * Only types is sent. contractId, which getProfileImage uses from the same input type, is
     * ignored here, so this call is not limited to one contract.
     */
    override suspend fun profileImageListAll(profileImageServiceInput: ProfileImageServiceInput): DataResponse<ResponseImageList, ServiceError> =
        executeRequest(
            profileImageServiceInput.useCache,
            profileImageServiceInput.extraHeaders,
            AuthenticationType.Private,
            { headers ->
                profileImageListAll(profileImageServiceInput.types, headers)
            }
        )

    /**
     * Shares its input and response types with profileImageListAll. The only difference is that
     * contractId is passed before types, which limits the lookup to that contract.
     */
    override suspend fun getProfileImage(profileImageServiceInput: ProfileImageServiceInput): DataResponse<ResponseImageList, ServiceError> =
        executeRequest(
            profileImageServiceInput.useCache,
            profileImageServiceInput.extraHeaders,
            AuthenticationType.Private,
            { headers ->
                getProfileImage(
                    profileImageServiceInput.contractId,
                    profileImageServiceInput.types,
                    headers
                )
            }
        )

    /**
     * The image conversion runs inside the block, not before executeRequest. It therefore happens
     * only when executeRequest invokes the block, and again on each invocation. The request body
     * carries the converter's output with contractUserRelationId, never the raw profileImage
     * value.
     */
    override suspend fun setProfileImage(setProfileImageServiceInput: SetProfileImageServiceInput): DataResponse<ResponseGeneric, ServiceError> =
        executeRequest(
            setProfileImageServiceInput.useCache,
            setProfileImageServiceInput.extraHeaders,
            AuthenticationType.Private,
            { headers ->
                setProfileImage(
                    RequestSetProfileImage(
                        base64ImageConverter.convert(setProfileImageServiceInput.profileImage),
                        setProfileImageServiceInput.contractUserRelationId
                    ),
                    headers
                )
            }
        )
}
