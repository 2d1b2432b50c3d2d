/*
 * Holds a validation error read from lowercase JSON keys, and converts it to the core ErrorObj.
 */
package com.obledor.digital.ebankitapiauthentication.remote.objects

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.ErrorObj
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ValidateError(
    @SerializedName("code") val code: String?,
    @SerializedName("httpCode") val httpCode: Int,
    @SerializedName("message") val message: String?
) : Serializable

/**
 * The message and code are carried over, but httpCode is not passed on.
 */
internal fun ValidateError.toErrorObj(): ErrorObj{
    return ErrorObj(
        message = message,
        errorCode = code
    )
}
