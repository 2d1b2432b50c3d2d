/*
 * Request body naming a document type id and a delivery type id, plus named string arguments for
 * the document.
 */
package com.obledor.digital.ebankitbase.features.remote.requests.muc.documents

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RequestSendDocument(
        @SerializedName("documentTypeId") val documentTypeId: Int,
        @SerializedName("deliveryTypeId") val deliveryTypeId: Int,
        @SerializedName("arguments") val arguments: HashMap<String, String>) : Serializable
