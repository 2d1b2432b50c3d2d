/*
 * Declares the personalization HTTP calls for Retrofit, covering profile images, product
 * customisation and favourites. Each method pairs an HTTP verb with a path constant from
 * PersonalizationApiServiceEndpoints and fills any {placeholder} from its @Path argument. It also
 * adds the caller's headers and yields a Deferred DataResponse that holds either the typed body or
 * a ServiceError. Several methods share one path and differ only by verb, so the annotation's verb
 * selects the operation.
 */
package com.obledor.digital.ebankitbase.features.remote.api.personalization

import com.obledor.digital.ebankitbase.features.remote.objects.personalization.profileImage.ProfileImageType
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
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.responses.ResponseGeneric
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PersonalizationApi {
    @GET(PersonalizationApiServiceEndpoints.SetProfileImage)
    fun profileImageListAll(
        @Query("types") types: List<@JvmSuppressWildcards ProfileImageType>?,
        @HeaderMap headers: Map<String, String>,
    ): Deferred<DataResponse<ResponseImageList, ServiceError>>

    /**
     * contractId fills {contractId}, e.g. 42 gives /v1/personalization/profileImage/42. types
     * behaves as in profileImageListAll.
     */
    @GET(PersonalizationApiServiceEndpoints.GetProfileImage)
    fun getProfileImage(
        @Path("contractId") contractId: Int,
        @Query("types") type: List<@JvmSuppressWildcards ProfileImageType>?,
        @HeaderMap headers: Map<String, String>,
    ): Deferred<DataResponse<ResponseImageList, ServiceError>>

    @POST(PersonalizationApiServiceEndpoints.SetProfileImage)
    fun setProfileImage(
        @Body body: RequestSetProfileImage,
        @HeaderMap headers: Map<String, String>
    ): Deferred<DataResponse<ResponseGeneric, ServiceError>>

    /**
     * PUT on the products collection, the same path that getCustomizationProducts reads with GET.
     */
    @PUT(PersonalizationApiServiceEndpoints.GetPersonalizationProducts)
    fun updateCustomizationProducts(
        @Body requestCustomiseProducts: RequestCustomiseProducts,
        @HeaderMap headers: Map<String, String>
    ): Deferred<DataResponse<ResponseGeneric, ServiceError>>

    /**
     * Null arguments are left out of the URL. internalIds repeats InternalIds once per element, so
     * an empty list adds nothing.
     */
    @GET(PersonalizationApiServiceEndpoints.GetPersonalizationProducts)
    fun getCustomizationProducts(
        @Query("ShowImage") showImage: Boolean?,
        @Query("InternalIds") internalIds: List<String>?,
        @HeaderMap headers: Map<String, String>,
    ): Deferred<DataResponse<ResponsePersonalizationProductsList, ServiceError>>

    /**
     * Uses POST rather than PUT on the single-product path. Retrofit percent-encodes internalId,
     * so a "/" in it is escaped instead of adding a path segment.
     */
    @POST(PersonalizationApiServiceEndpoints.EditProduct)
    fun updateCustomizationSingleProduct(
        @Path("internalId") internalId: String,
        @Body requestCustomiseSingleProduct: RequestCustomiseSingleProduct,
        @HeaderMap headers: Map<String, String>
    ): Deferred<DataResponse<ResponseUpdatePersonalizationSingleProduct, ServiceError>>

    /**
     * Each filter that is null is omitted. For example, pageSize 20 and pageNumber 2 with the rest
     * null produce ?PageSize=20&PageNumber=2.
     */
    @GET(PersonalizationApiServiceEndpoints.FavouritesList)
    fun favouritesList(
        @Query("FunctionalityId") functionalityId: Int?,
        @Query("IncludeImage") includeImage: Boolean?,
        @Query("Visibility") visibility: Boolean?,
        @Query("PageSize") pageSize: Int?,
        @Query("PageNumber") pageNumber: Int?,
        @Query("IgnorePagination") ignorePagination: Boolean?,
        @HeaderMap headers: Map<String, String>,
    ): Deferred<DataResponse<ResponseFavouritesList, ServiceError>>

    /**
     * Shares its path with favouritesList and editMultipleFavourites; only POST makes this call a
     * create.
     */
    @POST(PersonalizationApiServiceEndpoints.CreateFavourite)
    fun createFavourite(
        @Body body: CreateFavouriteCommand,
        @HeaderMap headers: Map<String, String>
    ): Deferred<DataResponse<ResponseCreateFavourite, ServiceError>>

    /**
     * deleteFavourite uses the same path template with DELETE.
     */
    @PUT(PersonalizationApiServiceEndpoints.EditFavourite)
    fun editFavourite(
        @Path("favouriteId") favouriteId: Int,
        @Body requestEditFavourite: UpdateFavouriteRequest,
        @HeaderMap headers: Map<String, String>
    ): Deferred<DataResponse<ResponseUpdateFavourite, ServiceError>>

    @DELETE(PersonalizationApiServiceEndpoints.DeleteFavourite)
    fun deleteFavourite(
        @Path("favouriteId") favouriteId: Int,
        @HeaderMap headers: Map<String, String>
    ): Deferred<DataResponse<ResponseGeneric, ServiceError>>

    /**
     * The body is a list, so several favourites travel in one PUT on the collection path.
     */
    @PUT(PersonalizationApiServiceEndpoints.EditMultipleFavourites)
    fun editMultipleFavourites(
        @Body body: List<RequestEditMultipleFavourites>,
        @HeaderMap headers: Map<String, String>
    ): Deferred<DataResponse<ResponseGeneric, ServiceError>>

    @POST(PersonalizationApiServiceEndpoints.CopyFavourite)
    fun copyFavourite(
        @Path("favouriteId") favouriteId: Int,
        @HeaderMap headers: Map<String, String>
    ): Deferred<DataResponse<ResponseCopyFavourite, ServiceError>>
}
