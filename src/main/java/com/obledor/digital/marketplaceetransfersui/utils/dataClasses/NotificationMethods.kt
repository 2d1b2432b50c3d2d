/*
 * Pairs an id with a description for one notification method, mapped from JSON keys of the same
 * names.
 */
package com.obledor.digital.marketplaceetransfersui.utils.dataClasses

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class NotificationMethods (
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("description")
    var description: String? = null
):Serializable
