package com.obledor.digital.ebankitbase.features.remote.responses.personalization.favourites

import com.obledor.digital.ebankitbase.features.remote.objects.personalization.favourites.FavouriteDetailsResponse
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject

/**
 * Response with the details of the updated favourite
 *
 */
class ResponseUpdateFavourite : ResponseObject<FavouriteDetailsResponse>()
