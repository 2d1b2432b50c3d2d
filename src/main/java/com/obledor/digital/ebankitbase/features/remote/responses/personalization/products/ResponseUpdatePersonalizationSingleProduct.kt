package com.obledor.digital.ebankitbase.features.remote.responses.personalization.products

import com.obledor.digital.ebankitbase.features.remote.objects.personalization.products.SaveProductResponse
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject

/**
 * Response of the update of a single personalization product
 *
 */
class ResponseUpdatePersonalizationSingleProduct : ResponseObject<SaveProductResponse>()
