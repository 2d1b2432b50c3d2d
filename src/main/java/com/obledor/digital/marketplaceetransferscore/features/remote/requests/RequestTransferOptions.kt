/*
 * Carries the identifiers and contact details sent to ask for transfer options, with Gson writing
 * each value under its annotated key.
 */
package com.obledor.digital.marketplaceetransferscore.features.remote.requests

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All properties are read-only and nullable; with Gson's default settings a null value is left out
 * of the JSON.
 */
class RequestTransferOptions(
    @SerializedName("contractId")
    val contractId: Int?,
    @SerializedName("ownerCustomerId")
    val ownerCustomerId: String?,
    @SerializedName("entityId")
    val entityId: String?,
    @SerializedName("contactId")
    val contactId: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("phoneNumber")
    val phoneNumber: String?,
    @SerializedName("accountNumber")
    val accountNumber: String?,
    @SerializedName("transferMethodId")
    val transferMethodId: String?
) : Serializable
