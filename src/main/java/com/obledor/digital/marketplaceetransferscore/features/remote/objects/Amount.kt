/*
 * Holds a currency and a numeric value, both nullable, which Gson reads and writes under the same
 * names.
 */
package com.obledor.digital.marketplaceetransferscore.features.remote.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Amount(

    @SerializedName("currency")
    var currency: String?,

    @SerializedName("value")
    var value: Double?

) : Serializable
