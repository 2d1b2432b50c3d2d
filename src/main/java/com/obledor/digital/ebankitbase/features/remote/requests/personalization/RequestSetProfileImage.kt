/*
 * Sends a profile image string for a contract-user relation; both fields are required, and Gson
 * writes the UUID as text.
 */
package com.obledor.digital.ebankitbase.features.remote.requests.personalization

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.UUID

class RequestSetProfileImage(
    @SerializedName("profileImage")
    val profileImage: String,
    @SerializedName("contractUserRelationId")
    val contractUserRelationId: UUID
) : Serializable
