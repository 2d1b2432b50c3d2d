/*
 * Holds a challenge's delivery type, receiver and token id, passing the remaining fields to
 * BaseOutput.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.user.accessCodes

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

class ChallengeAccessCodeOutput(
    var deliveryTypeId: ChallengeAccessCodeDeliveryType? = null,
    var receiver: String? = null,
    var tokenId: String? = null,

    operationId: String? = null,
    progressObj: ProgressObj? = null,
    refreshContext: Boolean? = null,
    headers: Map<String, List<String>> = mapOf()

) : BaseOutput(operationId, progressObj, refreshContext, headers)
