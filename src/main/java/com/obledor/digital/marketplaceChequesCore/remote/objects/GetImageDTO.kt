/*
 * Gson-mapped image record holding an id, a name, image data as a String and a side number, all
 * nullable and Serializable.
 */
package com.obledor.digital.marketplaceChequesCore.remote.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GetImageDTO(
    @SerializedName(value = "id")
    var id: Int?,
    @SerializedName(value = "imageName")
    var imageName: String?,
    @SerializedName(value = "imageData")
    var imageData: String?,
    @SerializedName(value = "side")
    var side: Int?,
) : Serializable
