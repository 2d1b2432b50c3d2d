package com.obledor.digital.ebankitbase.features.remote.responses.user.accessCodes

import com.obledor.digital.ebankitbase.features.remote.objects.user.accessCodes.ChallengeAccessCodeDTO
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject

/**
 * Response with the challenge access code details.
 */
class ChallengeAccessCodeResponse : ResponseObject<ChallengeAccessCodeDTO>()
