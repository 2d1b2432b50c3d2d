/*
 * Ties ResponseObject to a single UploadImageDTO payload; the class body is empty, so everything
 * else comes from ResponseObject.
 */
package com.obledor.digital.marketplaceChequesCore.remote.responses

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject
import com.obledor.digital.marketplaceChequesCore.remote.objects.UploadImageDTO

class UploadImageResponse: ResponseObject<UploadImageDTO>()
