package com.obledor.digital.ebankitbase.features.remote.objects.orchestrator

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Matches the structure of Orchestrator's Items for class ActionVariationDTO
 */
data class ActionVariationDTO(@SerializedName("actionId")
                              var actionId: Int,
                              @SerializedName("variation")
                              var variation: String? = null) : Serializable
