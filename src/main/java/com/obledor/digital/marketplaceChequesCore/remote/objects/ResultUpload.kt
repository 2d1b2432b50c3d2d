/*
 * Result part of an upload response: a numeric id, the image name and a side number, each
 * nullable.
 */
package com.obledor.digital.marketplaceChequesCore.remote.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ResultUpload(
    @SerializedName("id") var id: Int?,
    @SerializedName("imageName") var imageName: String?,
    @SerializedName("side") var side: Int?
) : Serializable
