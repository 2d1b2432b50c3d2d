/*
 * Carries the parameters of an authorize request, which Gson serializes under snake_case keys plus
 * X-Username and X-DeviceInfo.
 */
package com.obledor.digital.ebankitapiauthentication.remote.requests

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Not a data class, so two instances compare by identity. All scopes go in one string under the
 * key scope.
 */
class RequestAuthorize(
    @SerializedName("client_id") val clientId: String?,
    @SerializedName("client_secret") val clientSecret: String?,
    @SerializedName("scope") val scopes: String?,
    @SerializedName("redirect_uri") val redirectUri: String?,
    @SerializedName("state") val state: String?,
    @SerializedName("nonce") val nonce: String?,
    @SerializedName("response_type") val responseType: String?,
    @SerializedName("X-Username") val username: String?,
    @SerializedName("X-DeviceInfo") val deviceInfo: String?
) : Serializable
