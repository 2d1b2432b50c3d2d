package com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The "progress" block of a response: the status code of the operation's processing.
 */
data class ProgressObj(
    @SerializedName(value = "status", alternate = ["Status"]) val status: Int? = null
) : Serializable
