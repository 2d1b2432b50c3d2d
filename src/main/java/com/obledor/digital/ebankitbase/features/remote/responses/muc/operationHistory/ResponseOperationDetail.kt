/*
 * Gives ResponseObject a fixed OperationDetailDTO payload type under its own name; all state and
 * behaviour come from ResponseObject.
 */
package com.obledor.digital.ebankitbase.features.remote.responses.muc.operationHistory

import com.obledor.digital.ebankitbase.features.remote.objects.muc.operationHistory.OperationDetailDTO
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject

class ResponseOperationDetail :
    ResponseObject<OperationDetailDTO>()
