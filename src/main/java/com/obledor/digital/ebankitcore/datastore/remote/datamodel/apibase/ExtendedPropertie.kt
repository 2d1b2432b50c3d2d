/*
 * Gson model of a named, typed value whose fields all come from capitalised JSON keys.
 */
package com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase

import com.google.gson.annotations.SerializedName

data class ExtendedPropertie(
    @SerializedName("ID") private val id: String? = null,
    @SerializedName("DefaultName") var defaultName: String? = null,
    @SerializedName("DataType") var dataType: String? = null,
    @SerializedName("Value") var value: String? = null
)
