/*
 * Holds one table item as Gson reads it from JSON: a value and display text, plus its table and
 * parent table names and values.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.settings.resources

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field is a nullable string, so absent keys stay null.
 */
data class GenericItemDTO(
    @field:SerializedName("description") var description: String?,
    @field:SerializedName("display") var display: String?,
    @field:SerializedName("language") var language: String?,
    @field:SerializedName("parentTableName") var parentTableName: String?,
    @field:SerializedName("parentTableValue") var parentTableValue: String?,
    @field:SerializedName("tableDescription") var tableDescription: String?,
    @field:SerializedName("tableName") var tableName: String?,
    @field:SerializedName("value") var value: String?
): Serializable
