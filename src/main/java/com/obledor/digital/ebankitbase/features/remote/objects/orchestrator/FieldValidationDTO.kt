/*
 * Pairs a field name with its validation message; either may be null.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.orchestrator

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FieldValidationDTO(
    @SerializedName("name") var name: String?,
    @SerializedName("message") var message : String?
) : Serializable
