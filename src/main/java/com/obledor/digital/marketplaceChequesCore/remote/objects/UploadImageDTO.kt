/*
 * Upload response envelope holding a success flag, message strings and the ResultUpload payload,
 * each nullable, so a missing key stays null.
 */
package com.obledor.digital.marketplaceChequesCore.remote.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class UploadImageDTO(
    @SerializedName("messages") var messages: ArrayList<String>?,
    @SerializedName("success") var success: Boolean?,
    @SerializedName("result") var result: ResultUpload?
) : Serializable
