/*
 * Ties a contract id and optional name to a UUID relation id; Gson maps each key and reads the
 * UUID from its standard string form.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.muc.contract

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.UUID

@Keep
data class UserContractDTO(
    @SerializedName("id")
    var id: Int,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("contractUserRelationId")
    var contractUserRelationId: UUID,

    ) : Serializable
