/*
 * Authorization request input: an optional username plus the scopes and response types to request.
 */
package com.obledor.digital.ebankitapiauthentication.domain.input

import java.io.Serializable

data class AuthorizeInput(
    val username: String?,
    val scopes: List<Scope> = listOf(
        Scope.OpenId,
        Scope.Profile,
        Scope.ScopeTrusted,
        Scope.OfflineAccess,
    ),
    val responseType: List<ResponseType> = ResponseType.values().toList(),
) : Serializable
