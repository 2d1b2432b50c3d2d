/*
 * Gson-mapped, Serializable id and description pair for an international phone code; both fields
 * default to null, so it can be built with no arguments.
 */
package com.obledor.digital.marketplaceetransfersui.utils.dataClasses

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PhoneNumberInternationalCode(

    @field:SerializedName("id")
    var id: String? = null,

    @field:SerializedName("description")
    var description: String? = null
) : Serializable
