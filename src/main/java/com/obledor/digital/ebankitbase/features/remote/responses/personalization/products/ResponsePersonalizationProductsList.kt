package com.obledor.digital.ebankitbase.features.remote.responses.personalization.products

import com.obledor.digital.ebankitbase.features.remote.objects.personalization.products.PersonalizationProductDTO
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject

/**
 * Response with the products to be displayed in the personalization.
 *
 */
class ResponsePersonalizationProductsList : ResponseObject<List<PersonalizationProductDTO>>()
