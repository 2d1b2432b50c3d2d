package com.obledor.digital.ebankitcore.configurations.core

/**
 * OAuth Configuration class.
 *
 * @property isFromApi Determines if the configuration is fetched from API.
 * @property clientRedirectUri The client redirect URI.
 * @property clientPostLogoutRedirectUri The redirect URI after logout.
 * @property clientId The OAuth client ID.
 * @property clientSecret The OAuth client secret.
 * @property userScopes The user scopes.
 * @property publicScopes The public scopes.
 * @property responseType The response type for OAuth flow.
 * @property identityBaseUrl The base URL for identity services.
 */
data class OAuthConfigurations(
    val isFromApi: Boolean,
    val clientRedirectUri: String,
    val clientPostLogoutRedirectUri: String,
    val clientId: String,
    val clientSecret: String,
    val userScopes: ArrayList<String>,
    val publicScopes: ArrayList<String>,
    val responseType: String,
    var identityBaseUrl: String,
)
