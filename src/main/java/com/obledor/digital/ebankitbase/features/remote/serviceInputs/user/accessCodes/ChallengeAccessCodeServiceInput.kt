/*
 * Carries the transaction id, delivery type id, optional labels and access code id for an access
 * code challenge, and passes the other arguments to the ServiceInput base with caching off by
 * default.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.user.accessCodes

import com.obledor.digital.ebankitbase.features.remote.objects.user.accessCodes.ChallengeAccessCodeLabelDTO
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

/**
 * Service used to authenticate the transaction after requesting the access code
 */
class ChallengeAccessCodeServiceInput constructor(
    transactionId: Int,
    deliveryTypeId: Int,
    val labels: List<ChallengeAccessCodeLabelDTO>?,
    val accessCodeId: String,
    extendedProperties: List<ExtendedPropertie> = ArrayList(),
    extraHeaders: MutableMap<String, String> = HashMap(),
    useCache: Boolean = false
) : ServiceInput(extendedProperties, extraHeaders, useCache) {
    /**
     * Unlike labels and accessCodeId, these two ids are vars and can be reassigned after
     * construction.
     */
    var transactionId: Int = transactionId
    var deliveryTypeId: Int = deliveryTypeId
}
