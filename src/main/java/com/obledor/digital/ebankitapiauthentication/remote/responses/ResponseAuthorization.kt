/*
 * Wraps an authorize response as an optional LoginFlow and an optional AuthorizeError. Gson leaves
 * whichever key is absent as null.
 */
package com.obledor.digital.ebankitapiauthentication.remote.responses

import com.obledor.digital.ebankitapiauthentication.remote.objects.AuthorizeError
import com.obledor.digital.ebankitapiauthentication.remote.objects.LoginFlow
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ResponseAuthorization(
    @SerializedName("LoginFlow") val loginFlow: LoginFlow?,
    @SerializedName("Error") val error: AuthorizeError?
): Serializable
