package com.obledor.digital.ebankitbase.features.remote.responses.muc.operations

import com.obledor.digital.ebankitbase.features.remote.objects.muc.pendingOperations.PendingOperationsOverviewDTO
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject

/**
 * Response with the pending operations overview list
 *
 */
class ResponsePendingOperationsOverview : ResponseObject<PendingOperationsOverviewDTO>()
