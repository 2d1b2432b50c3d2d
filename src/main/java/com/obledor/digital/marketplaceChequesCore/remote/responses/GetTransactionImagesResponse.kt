/*
 * Fixes ResponseObject's payload to a single GetTransactionImagesDTO object, unlike
 * GetImageResponse, whose payload is a list of DTOs.
 */
package com.obledor.digital.marketplaceChequesCore.remote.responses

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject
import com.obledor.digital.marketplaceChequesCore.remote.objects.GetTransactionImagesDTO

class GetTransactionImagesResponse : ResponseObject<GetTransactionImagesDTO>()
