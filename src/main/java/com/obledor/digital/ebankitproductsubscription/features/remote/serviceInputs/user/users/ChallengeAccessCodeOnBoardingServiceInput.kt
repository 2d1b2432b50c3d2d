/*
 * Holds the fields for a challenge access code onboarding request: transaction, delivery type,
 * optional labels, user id and access code id.
 */
package com.obledor.digital.ebankitproductsubscription.features.remote.serviceInputs.user.users

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie
import com.obledor.digital.ebankitproductsubscription.features.remote.objects.user.users.ChallengeAccessCodeOnBoardingLabelDTO

/**
 * The last three parameters default to an empty list, an empty map and false, and go straight to
 * the ServiceInput constructor.
 */
class ChallengeAccessCodeOnBoardingServiceInput(
    var transactionId: Int,
    var deliveryTypeId: Int,
    val labels: List<ChallengeAccessCodeOnBoardingLabelDTO>?,
    var userId: String,
    var accessCodeId: String,
    extendedProperties: List<ExtendedPropertie> = ArrayList(),
    extraHeaders: Map<String, String> = HashMap(),
    useCache: Boolean = false
) : ServiceInput(extendedProperties, extraHeaders, useCache)
