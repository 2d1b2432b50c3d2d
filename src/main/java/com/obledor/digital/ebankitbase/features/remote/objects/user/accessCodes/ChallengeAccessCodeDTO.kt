/*
 * Carries the delivery type, receiver and token id for an access code challenge, keyed for Gson.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.user.accessCodes

import com.google.gson.annotations.SerializedName

/**
 * receiver and tokenId default to null, so an instance can be built from deliveryTypeId alone.
 */
data class ChallengeAccessCodeDTO(

    @field:SerializedName("deliveryTypeId")
    var deliveryTypeId: Int,

    @field:SerializedName("receiver")
    var receiver: String? = null,

    @field:SerializedName("tokenId")
    var tokenId: String? = null

)
