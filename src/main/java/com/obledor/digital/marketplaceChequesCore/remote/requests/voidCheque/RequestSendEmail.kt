/*
 * Request body shaped like RequestGeneratePDF but nesting ArgumentsSendEmail and adding a
 * DeliveryTypeId; every JSON key comes from SerializedName rather than from the property names,
 * and all three values are nullable.
 */
package com.obledor.digital.marketplaceChequesCore.remote.requests.voidCheque

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RequestSendEmail (@SerializedName("DocumentTypeId")
                        val documentTypeId: Int?,
                        @SerializedName("Arguments")
                        val arguments: ArgumentsSendEmail?,
                        @SerializedName("DeliveryTypeId")
                        val deliveryTypeId: Int?
) : Serializable
