/*
 * Holds one access code record as Gson reads it from JSON. Each property is bound to the key of
 * the same name through @field:SerializedName, which puts the annotation on the backing field.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.user.accessCodes

import com.google.gson.annotations.SerializedName

/**
 * Dates are kept as raw strings and not parsed here. id, externalId and the three dates may be
 * null, while the numeric ids, counters, level and flags are non-null values.
 */
data class AccessCodeDTO(

    @field:SerializedName("id")
    val id: String?,

    @field:SerializedName("accessCodeTypeId")
    val accessCodeTypeId: Int,

    @field:SerializedName("isPrimary")
    val isPrimary: Boolean,

    @field:SerializedName("statusId")
    val statusId: Int,

    @field:SerializedName("failures")
    val failures: Int,

    @field:SerializedName("resetCount")
    val resetCount: Int,

    @field:SerializedName("externalId")
    val externalId: String?,

    @field:SerializedName("deliveryTypeId")
    val deliveryTypeId: Int,

    @field:SerializedName("requiresChallenge")
    val requiresChallenge: Boolean,

    @field:SerializedName("level")
    val level: Int,

    @field:SerializedName("creationDate")
    val creationDate: String?,

    @field:SerializedName("updateDate")
    val updateDate: String?,

    @field:SerializedName("expirationDate")
    val expirationDate: String?

)
