package com.obledor.digital.ebankitbase.features.remote.responses.user.accessCodes

import com.obledor.digital.ebankitbase.features.remote.objects.user.accessCodes.AccessCodeDTO
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject

/**
 * Response with the access code details.
 */
class AccessCodeResponse: ResponseObject<AccessCodeDTO>()
