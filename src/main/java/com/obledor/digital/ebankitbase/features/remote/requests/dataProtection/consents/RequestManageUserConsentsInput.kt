/*
 * Request body that pairs a list of consent updates with an optional attached document, described
 * by its file name, its content type and its data in two string fields.
 */
package com.obledor.digital.ebankitbase.features.remote.requests.dataProtection.consents

import com.obledor.digital.ebankitbase.features.remote.objects.dataProtection.consents.UpdateUserConsentInput
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * As a data class, equality and copy cover all five fields, and every document field is nullable,
 * so a request can carry consents alone.
 */
data class RequestManageUserConsentsInput(@SerializedName("consents") val consents: List<UpdateUserConsentInput>,
                                          @SerializedName("fileName") val fileName: String?,
                                          @SerializedName("documentData") val documentData: String?,
                                          @SerializedName("contentType") val contentType: String?,
                                          @SerializedName("documentDataBase64String") val documentDataBase64String: String?) : Serializable
