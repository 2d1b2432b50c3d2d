/*
 * Holds the user access-code endpoint templates as constants, and UserApi's @Path parameters fill
 * their brace segments.
 */
package com.obledor.digital.ebankitbase.features.remote.api.user

object UserApiServiceEndpoints {

    private const val API_VERSION = "v1"
    /**
     * Every path starts with a slash, so Retrofit resolves it from the host root and ignores any
     * path in the base URL.
     */
    const val ChallengeAccessCode = "/$API_VERSION/user/access-codes/{accessCodeId}/challenge"
    const val UpdateAccessCodeDeliveryType =
        "/$API_VERSION/user/access-codes/{accessCodeId}/delivery-type/{deliveryTypeId}"
    const val GetAccessCodeDeliveryType = "/$API_VERSION/user/access-codes/{accessCodeId}"
    const val ResetDelegateAccessCode =
        "/$API_VERSION/user/delegates/{delegateId}/access-codes/{accessCodeId}/reset"
    const val UnlockDelegateAccessCode =
        "/$API_VERSION/user/delegates/{delegateId}/access-codes/{accessCodeId}/unlock"
}
