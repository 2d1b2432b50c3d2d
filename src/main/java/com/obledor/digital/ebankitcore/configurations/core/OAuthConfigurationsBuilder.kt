/*
 * Collects OAuth client settings through setter calls inside a configuration block, then build
 * copies them into an OAuthConfigurations. Each setter calls its lambda once, right away, and
 * overwrites the field, so calling the same setter twice keeps only the last value. Setters may be
 * called in any order before build. Any field never set keeps its default.
 */
package com.obledor.digital.ebankitcore.configurations.core

@ConfigurationDsl
class OAuthConfigurationsBuilder {

    /**
     * Defaults to true, unlike every other field, so build reports true unless isFromApi is given
     * a lambda that returns false.
     */
    private var isFromApi: Boolean = true
    private var clientRedirectUri: String = ""
    private var clientPostLogoutRedirectUri: String = ""
    private var clientId: String = ""
    private var clientSecret: String = ""
    /**
     * Each builder gets its own empty list. userScopes and publicScopes replace this list with the
     * one the lambda returns and do not add to it.
     */
    private var userScopes: ArrayList<String> = ArrayList()
    private var publicScopes: ArrayList<String> = ArrayList()
    private var responseType: String = ""
    private var identityBaseUrl: String = ""

    fun build(): OAuthConfigurations {
        return OAuthConfigurations(
            isFromApi = this.isFromApi,
            clientRedirectUri = this.clientRedirectUri,
            clientPostLogoutRedirectUri = this.clientPostLogoutRedirectUri,
            clientId = this.clientId,
            clientSecret = this.clientSecret,
            userScopes = this.userScopes,
            publicScopes = this.publicScopes,
            responseType = this.responseType,
            identityBaseUrl = this.identityBaseUrl
        )
    }

    fun clientId(lambda: () -> String) {
        this.clientId = lambda()

    }

    fun clientPostLogoutRedirectUri(lambda: () -> String) {
        this.clientPostLogoutRedirectUri = lambda()
    }

    fun clientRedirectUri(lambda: () -> String) {
        this.clientRedirectUri = lambda()
    }

    fun clientSecret(lambda: () -> String) {
        this.clientSecret = lambda()
    }

    fun identityBaseUrl(lambda: () -> String) {
        this.identityBaseUrl = lambda()
    }

    fun isFromApi(lambda: () -> Boolean) {
        this.isFromApi = lambda()
    }

    fun publicScopes(lambda: () -> ArrayList<String>) {
        this.publicScopes = lambda()
    }

    fun responseType(lambda: () -> String) {
        this.responseType = lambda()
    }

    fun userScopes(lambda: () -> ArrayList<String>) {
        this.userScopes = lambda()
    }
}
