package com.obledor.digital.ebankitcore.oAuth.useCase.userinfo

import com.google.gson.annotations.SerializedName
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject
import java.util.UUID

/**
 * The identity server's userinfo answer: the signed-in user's claims (a plain JSON object, not
 * the gateway's envelope).
 */
class UserInfoResponse(
    @SerializedName(value = "client_user_type", alternate = ["clientUserType"]) val clientUserType: String? = null,
    @SerializedName(value = "client_channel", alternate = ["clientChannel"]) val clientChannel: String? = null,
    @SerializedName("sub") val sub: UUID,
    @SerializedName(value = "auth_time", alternate = ["authTime"]) val authTime: Int = 0,
    @SerializedName("idp") val idp: String? = null,
    @SerializedName("alias") val alias: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName(value = "auth_type", alternate = ["authType"]) val authType: String? = null,
    @SerializedName(value = "contact_id", alternate = ["contactId"]) val contactId: UUID,
    @SerializedName(value = "corp_id", alternate = ["corpId"]) val corpId: String? = null,
    @SerializedName(value = "extra_claims", alternate = ["extraClaims"]) val extraClaims: String? = null,
    @SerializedName("amr") val amr: String? = null
) : ResponseObject<Any>()
