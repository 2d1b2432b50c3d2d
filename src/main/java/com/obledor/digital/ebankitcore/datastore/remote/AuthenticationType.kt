package com.obledor.digital.ebankitcore.datastore.remote

/**
 * Which token a request carries: none, the app's public (client credentials) token or the signed-in
 * user's private token.
 */
enum class AuthenticationType {
    None, Private, Public
}
