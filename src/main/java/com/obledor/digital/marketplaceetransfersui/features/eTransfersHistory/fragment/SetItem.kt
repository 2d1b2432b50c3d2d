/*
 * Pairs a required description with an optional id, read from the JSON keys description and id.
 */
package com.obledor.digital.marketplaceetransfersui.features.eTransfersHistory.fragment

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SetItem(
        @SerializedName("description") var description: String,
        @SerializedName("id") var id: String?
): Serializable
