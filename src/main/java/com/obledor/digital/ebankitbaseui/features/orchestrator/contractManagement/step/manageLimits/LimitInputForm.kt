/*
 * One limit id paired with its new value, carried in the limits list of a limit group.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.step.manageLimits

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LimitInputForm(
    @SerializedName("id")
    val id: Int,
    @SerializedName("value")
    val value: Double
): Serializable
