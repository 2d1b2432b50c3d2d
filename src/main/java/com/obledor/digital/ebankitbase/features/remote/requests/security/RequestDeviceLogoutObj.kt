/*
 * Request body pairing two non-null device identifiers, each written by Gson under the JSON key
 * named in its SerializedName.
 */
package com.obledor.digital.ebankitbase.features.remote.requests.security

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RequestDeviceLogoutObj(
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("deviceExternalId") val deviceExternalId: String
): Serializable
