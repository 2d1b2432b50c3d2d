/*
 * Gson-mapped, Serializable id and description pair; both fields default to null, allowing a
 * no-argument constructor.
 */
package com.obledor.digital.marketplaceetransfersui.utils.dataClasses

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Types(

    @field:SerializedName("id")
    var id: String? = null,

    @field:SerializedName("description")
    var description: String? = null
) : Serializable
