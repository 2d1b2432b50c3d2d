/*
 * Holds one orchestrator feedback entry: an integer type, a title, messages, a position id and a
 * dismissable flag.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.orchestrator

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field except type is nullable, so a missing JSON key leaves it null.
 */
data class FeedbackDTO(@SerializedName("type")
                       var type: Int,
                       @SerializedName("title")
                       var title: String?,
                       @SerializedName("messages")
                       var messages: List<String>?,
                       @SerializedName("positionId")
                       var positionId: String?,
                       @SerializedName("dismissable")
                       var dismissable: Boolean?) : Serializable
