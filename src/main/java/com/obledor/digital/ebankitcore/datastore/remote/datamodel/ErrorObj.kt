/*
 * A server error body that Gson can read from field names in either case.
 */
package com.obledor.digital.ebankitcore.datastore.remote.datamodel

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.BaseApiResponse
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The "Error" field decodes into a nested ErrorObj of the same shape, so errors can nest. Through
 * BaseApiResponse, an error also carries headers.
 */
data class ErrorObj(
    @SerializedName(
        value = "message",
        alternate = ["Message"]
    ) val message: String? = null,
    @SerializedName(value = "errorCode", alternate = ["code", "Code"]) val errorCode: String? = null,
    @SerializedName(
        value = "stackTrace",
        alternate = ["StackTrace"]
    ) val stackTrace: String? = null,
    @SerializedName(value = "executionError", alternate = ["Error"]) val executionError: ErrorObj? = null
) : BaseApiResponse(), Serializable
