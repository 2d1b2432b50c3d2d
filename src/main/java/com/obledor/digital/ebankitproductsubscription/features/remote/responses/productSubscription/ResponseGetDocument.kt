/*
 * Typed response for fetching a document; it only binds the shared ResponseObject wrapper so its
 * result is a DocumentResponseDTO.
 */
package com.obledor.digital.ebankitproductsubscription.features.remote.responses.productSubscription

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject
import com.obledor.digital.ebankitproductsubscription.features.remote.objects.productSubscription.DocumentResponseDTO

class ResponseGetDocument :
    ResponseObject<DocumentResponseDTO>()
