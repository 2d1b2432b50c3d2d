/*
 * Fixes ResponseObject's payload type to a list of GetImageDTO; the empty subclass keeps that type
 * argument visible to reflection.
 */
package com.obledor.digital.marketplaceChequesCore.remote.responses

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject
import com.obledor.digital.marketplaceChequesCore.remote.objects.GetImageDTO

class GetImageResponse: ResponseObject<List<GetImageDTO>>()
