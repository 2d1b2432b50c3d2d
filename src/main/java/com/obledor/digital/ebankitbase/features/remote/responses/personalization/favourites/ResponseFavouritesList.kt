package com.obledor.digital.ebankitbase.features.remote.responses.personalization.favourites

import com.obledor.digital.ebankitbase.features.remote.objects.personalization.favourites.FavouriteResponsePaginationCollectionResponse
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject

/**
 * Response with a list of the favourites a user has
 *
 */
class ResponseFavouritesList : ResponseObject<FavouriteResponsePaginationCollectionResponse>()
