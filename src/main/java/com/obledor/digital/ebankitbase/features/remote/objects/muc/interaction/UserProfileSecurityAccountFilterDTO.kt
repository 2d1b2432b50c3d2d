/*
 * Gson-mapped, Java-serializable record of whether a user may execute and may authorize the
 * operation identified by operationId.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.muc.interaction

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UserProfileSecurityAccountFilterDTO(
    @SerializedName("operationId")
    var operationId: Int,
    @SerializedName("canExecute")
    var canExecute: Boolean,
    @SerializedName("canAuthorize")
    var canAuthorize: Boolean
) : Serializable
