/*
 * Describes an entity tree parsed by Gson: each node lists its child entities, nesting to any
 * depth.
 */
package com.obledor.digital.marketplaceetransfersui.utils.dataClasses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Entity(
    @SerializedName("entityId") var entityId: String?,
    @SerializedName("entityName") var entityName: String?,
    @SerializedName("entities") var entities: List<Entity?>?
) : Serializable
