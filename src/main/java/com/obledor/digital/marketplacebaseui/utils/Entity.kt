/*
 * Gson-mapped, Serializable tree node: each Entity may hold a list of child entities, nested to
 * any depth.
 */
package com.obledor.digital.marketplacebaseui.utils

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Entity(@SerializedName("entityId") var entityId: String?,
                  @SerializedName("entityName") var entityName: String?,
                  @SerializedName("entities") var entities: List<Entity>? ) : Serializable
