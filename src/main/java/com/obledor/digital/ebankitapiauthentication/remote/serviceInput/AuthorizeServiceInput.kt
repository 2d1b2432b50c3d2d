/*
 * Packs the parameters of an authorization request into one serializable value, with every field
 * nullable, so the class requires none.
 */
package com.obledor.digital.ebankitapiauthentication.remote.serviceInput

import java.io.Serializable

data class AuthorizeServiceInput(
    val clientId: String?,
    val clientSecret: String?,
    val scopes: String?,
    val redirectUri: String?,
    val state: String?,
    val nonce: String?,
    val responseType: String?,
    val username: String?,
    val deviceInfo: String?
) : Serializable
