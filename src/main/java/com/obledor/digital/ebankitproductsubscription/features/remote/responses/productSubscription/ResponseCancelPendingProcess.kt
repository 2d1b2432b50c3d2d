/*
 * Typed response for cancelling a pending process; it only binds the shared ResponseObject wrapper
 * so its result is a CancelPendingProcessDTO.
 */
package com.obledor.digital.ebankitproductsubscription.features.remote.responses.productSubscription

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject
import com.obledor.digital.ebankitproductsubscription.features.remote.objects.productSubscription.CancelPendingProcessDTO

class ResponseCancelPendingProcess :
    ResponseObject<CancelPendingProcessDTO>()
