/*
 * Gson-mapped, Serializable status with an id, a description and a color, each as a nullable
 * string.
 */
package com.obledor.digital.marketplacebaseui.utils

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GeneralStatus(@SerializedName("id") var id: String?,
                         @SerializedName("description") var description: String?,
                         @SerializedName("color") var color: String?) : Serializable
