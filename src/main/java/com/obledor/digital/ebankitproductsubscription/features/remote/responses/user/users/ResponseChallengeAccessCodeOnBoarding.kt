/*
 * Typed response for the onboarding access-code challenge; it binds ResponseObject so its result
 * is a ChallengeAccessCodeOnBoardingDTO.
 */
package com.obledor.digital.ebankitproductsubscription.features.remote.responses.user.users

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject
import com.obledor.digital.ebankitproductsubscription.features.remote.objects.user.users.ChallengeAccessCodeOnBoardingDTO

class ResponseChallengeAccessCodeOnBoarding :
    ResponseObject<ChallengeAccessCodeOnBoardingDTO>()
