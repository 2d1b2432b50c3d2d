/*
 * Response model pairing a file name with its content string; both are nullable and filled from
 * JSON by Gson.
 */
package com.obledor.digital.marketplaceChequesCore.remote.objects.voidCheque

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class GeneratePDFDTO(
    @SerializedName("filename") var filename: String?,
    @SerializedName("content") var content: String?
) : Serializable
