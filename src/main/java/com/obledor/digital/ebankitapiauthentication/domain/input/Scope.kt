/*
 * Request scopes, each paired with its string in value.
 */
package com.obledor.digital.ebankitapiauthentication.domain.input

enum class Scope(
    val value: String,
) {
    Address(value = "address"),
    Email(value = "email"),
    OfflineAccess(value = "offline_access"),
    OpenId(value = "openid"),
    Phone(value = "phone"),
    Profile(value = "profile"),
    /**
     * Unlike the others, this value keeps dots and capitals.
     */
    ScopeTrusted(value = "Scope.Trusted"),
}
