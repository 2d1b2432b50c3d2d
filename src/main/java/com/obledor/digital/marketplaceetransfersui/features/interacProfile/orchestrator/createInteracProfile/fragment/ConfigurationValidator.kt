/*
 * Gson model that groups a functionality's field validation configuration.
 */
package com.obledor.digital.marketplaceetransfersui.features.interacProfile.orchestrator.createInteracProfile.fragment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The fields property has no default, so callers must pass it explicitly, even if only as null.
 */
data class ConfigurationValidator(
    @SerializedName("fields")
    var fields: List<Field>?,

    @SerializedName("functionalityId")
    var functionalityId: String? = null

):Serializable
