/*
 * Gson-mapped image payload whose data, file extension and file size all arrive as nullable
 * Strings, the size included.
 */
package com.obledor.digital.marketplaceChequesCore.remote.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GetTransactionImagesDTO(
    @SerializedName(value = "imageData")
    var imageData: String?,
    @SerializedName(value = "fileExtension")
    var fileExtension: String?,
    @SerializedName(value = "fileSize")
    var fileSize: String?
) : Serializable
