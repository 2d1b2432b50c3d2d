package com.obledor.digital.marketplacebaseui.utils

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Holds a schedule type's nullable id and description, read by Gson and Java-serializable.
 */
data class ScheduleTypes(

    @SerializedName("id")
    var id: String?,

    @SerializedName("description")
    var description: String?
) : Serializable
