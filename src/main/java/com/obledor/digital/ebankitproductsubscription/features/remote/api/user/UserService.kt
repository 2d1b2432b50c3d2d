/*
 * Exposes one suspend operation to challenge an onboarding access code. A single service input
 * carries all the values, and the result holds either the response or a ServiceError subtype.
 */
package com.obledor.digital.ebankitproductsubscription.features.remote.api.user

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitproductsubscription.features.remote.responses.user.users.ResponseChallengeAccessCodeOnBoarding
import com.obledor.digital.ebankitproductsubscription.features.remote.serviceInputs.user.users.ChallengeAccessCodeOnBoardingServiceInput

interface UserService {

    suspend fun challengeAccessCodeOnBoarding(input: ChallengeAccessCodeOnBoardingServiceInput): DataResponse<ResponseChallengeAccessCodeOnBoarding, out ServiceError>

}
