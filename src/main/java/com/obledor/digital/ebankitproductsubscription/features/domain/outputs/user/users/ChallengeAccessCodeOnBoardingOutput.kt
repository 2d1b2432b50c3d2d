/*
 * Holds the result of an access-code challenge: nullable, mutable deliveryTypeId, receiver and
 * tokenId, while operationId, progressObj, refreshContext and headers go unchanged to BaseOutput;
 * headers defaults to a new empty map.
 */
package com.obledor.digital.ebankitproductsubscription.features.domain.outputs.user.users

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

class ChallengeAccessCodeOnBoardingOutput(
    var deliveryTypeId : Int? = null,
    var receiver: String? = null,

    var tokenId: String? = null,

    operationId: String? = null,
    progressObj: ProgressObj? = null,
    refreshContext: Boolean? = null,
    headers: Map<String, List<String>> = HashMap()
) : BaseOutput(operationId, progressObj, refreshContext, headers)
