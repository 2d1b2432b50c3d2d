/*
 * Typed response for the pending-process list; it only binds the shared ResponseObject wrapper so
 * its result is a ProductPendingProcessDTO.
 */
package com.obledor.digital.ebankitproductsubscription.features.remote.responses.productSubscription

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject
import com.obledor.digital.ebankitproductsubscription.features.remote.objects.productSubscription.ProductPendingProcessDTO

class ResponsePendingProcessList :
    ResponseObject<ProductPendingProcessDTO>()
