/*
 * Gson-mapped, Serializable holder for a mobile number and its two extension fields.
 */
package com.obledor.digital.marketplaceetransfersui.utils.dataClasses

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter defaults to null, so Kotlin also gives this class a no-argument constructor.
 */
data class Phone(

    @field:SerializedName("mobileNumber")
    var mobileNumber: String? = null,

    @field:SerializedName("mobileNumberExtension")
    var mobileNumberExtension: String? = null,

    @field:SerializedName("mobileNumberExtensionId")
    var mobileNumberExtensionId: String? = null
) : Serializable
