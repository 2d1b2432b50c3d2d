/*
 * Holds an authorize response's error, which Gson maps from capitalized JSON keys.
 */
package com.obledor.digital.ebankitapiauthentication.remote.objects

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.ErrorObj
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AuthorizeError(
    @SerializedName("Error") val error: String?,
    @SerializedName("RequestId") val requestId: String?,
    @SerializedName("ClientId") val clientId: String?
) : Serializable

/**
 * Only the error text becomes the message; the request and client ids are not passed on.
 */
internal fun AuthorizeError.toErrorObj(): ErrorObj{
    return ErrorObj(
        message = error
    )
}
