/*
 * Holds the relative URL template for the access-code challenge, prefixed with the API version.
 */
package com.obledor.digital.ebankitproductsubscription.features.remote.api.user

object UserApiServiceEndpoints {

    private const val API_VERSION = "v1"


    const val ChallengeAccessCodeOnBoarding = "/$API_VERSION/user/users/{userId}/access-codes/{accessCodeId}/challenge"

}
