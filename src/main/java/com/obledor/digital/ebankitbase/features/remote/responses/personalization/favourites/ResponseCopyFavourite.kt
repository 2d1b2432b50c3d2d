package com.obledor.digital.ebankitbase.features.remote.responses.personalization.favourites

import com.obledor.digital.ebankitbase.features.remote.objects.personalization.favourites.FavouriteCopyResponse
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject

/**
 * Response for copy favourite
 *
 */
class ResponseCopyFavourite : ResponseObject<FavouriteCopyResponse>()
