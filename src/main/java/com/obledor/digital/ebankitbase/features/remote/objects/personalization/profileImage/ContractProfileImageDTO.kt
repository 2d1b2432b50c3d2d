/*
 * Ties a profile image string to one contractId, and Gson maps the image type from its numeric
 * JSON name to ProfileImageType.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.personalization.profileImage

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ContractProfileImageDTO(
    @SerializedName("type") var type: ProfileImageType,
    @SerializedName("profileImage") var profileImage: String,
    @SerializedName("contractId") var contractId: Int
) : Serializable
