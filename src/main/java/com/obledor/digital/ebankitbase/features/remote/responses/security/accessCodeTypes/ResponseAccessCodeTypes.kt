package com.obledor.digital.ebankitbase.features.remote.responses.security.accessCodeTypes

import com.obledor.digital.ebankitbase.features.remote.objects.security.accessCodeTypes.AccessCodeTypeDTO
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject

/**
 * Response of description of the type of an access code
 *
 */
class ResponseAccessCodeTypes : ResponseObject<List<AccessCodeTypeDTO>>()
