/*
 * One credential as Gson maps it: its type, accessCode value and accessCodeId, where value and id
 * may be null; it is Serializable.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.generic.credentials

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.CredentialType
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class StepCredential(@SerializedName("accessCodeType") var accessCodeType: CredentialType, @SerializedName("accessCode") var value: String?, @SerializedName("accessCodeId") var accessCodeId: String?): Serializable
