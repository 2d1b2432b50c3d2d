/*
 * Request body for uploading an image, built from the same ten JSON keys as the delete request,
 * with the image itself passed as the imageData string.
 */
package com.obledor.digital.marketplaceChequesCore.remote.requests

import com.obledor.digital.marketplaceChequesCore.remote.objects.ExtraLabels
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Properties are read-only and nullable; contractId, instanceId, imageId and side are integers,
 * while the customer, owner and entity identifiers are strings.
 */
class RequestUploadImage(@SerializedName("contractId") val contractId: Int?,
                         @SerializedName("customerId") val customerId: String?,
                         @SerializedName("ownerCustomerId") val ownerCustomerId: String?,
                         @SerializedName("entityId") val entityId: String?,
                         @SerializedName("extraLabels") val extraLabels: ExtraLabels?,
                         @SerializedName("instanceId") val instanceId: Int?,
                         @SerializedName("imageId") val imageId: Int?,
                         @SerializedName("imageName") val imageName: String?,
                         @SerializedName("imageData") val imageData: String?,
                         @SerializedName("side") val side: Int?) : Serializable
