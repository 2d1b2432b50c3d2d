/*
 * Request body pairing a document type id with an Arguments holder; its keys DocumentTypeId and
 * Arguments are capitalized, unlike the lowercase accountNumber key inside Arguments.
 */
package com.obledor.digital.marketplaceChequesCore.remote.requests.voidCheque

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RequestGeneratePDF (@SerializedName("DocumentTypeId")
                          val documentTypeId: Int?,
                          @SerializedName("Arguments")
                          val arguments: Arguments?) : Serializable
