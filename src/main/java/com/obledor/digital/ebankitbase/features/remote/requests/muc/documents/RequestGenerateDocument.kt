/*
 * Request body asking for a document of a given type id, with string arguments keyed by name.
 */
package com.obledor.digital.ebankitbase.features.remote.requests.muc.documents

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RequestGenerateDocument(
        @SerializedName("documentTypeId") val documentTypeId: Int,
        @SerializedName("arguments") val arguments: HashMap<String, String>) : Serializable
