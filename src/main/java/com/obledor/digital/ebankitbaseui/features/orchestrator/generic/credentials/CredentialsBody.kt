/*
 * Gson-serialised body that pairs step credentials with token labels; both lists are nullable vars
 * and may be left null.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.generic.credentials

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.security.TokenLabelDTO
import com.google.gson.annotations.SerializedName

data class CredentialsBody(@SerializedName("credentials") var credentials: List<StepCredential>?, @SerializedName("labels") var labels: List<TokenLabelDTO>?): BaseBody
