package com.obledor.digital.ebankitbase.features.remote.responses.muc.operationHistory

import com.obledor.digital.ebankitbase.features.remote.objects.muc.operationHistory.OperationContentDTO
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject

/**
 * Response for operation history list.
 *
 */
class ResponseOperationHistoryList :
    ResponseObject<OperationContentDTO>()
