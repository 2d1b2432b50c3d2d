/*
 * Pairs a generated document's content string with its filename; Gson maps both keys, and
 * Serializable lets the object be passed whole.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.muc.documents

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class GeneratedDocumentDTO(

    @SerializedName("content")
    var content: String,

    @SerializedName("filename")
    var filename: String,

) : Serializable
