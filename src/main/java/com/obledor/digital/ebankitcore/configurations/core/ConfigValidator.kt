/*
 * Runs the checks of each configuration section in a fixed order and reports the first failure as
 * false with its message, or true with a null message when all of them pass. The checks are member
 * extension functions, so they can only be called where a ConfigValidator is the receiver in
 * scope, as inside with(validator) { ... }.
 */
package com.obledor.digital.ebankitcore.configurations.core

/**
 * The checks CoreInit runs on the configuration before anything starts. Each gives whether the
 * section can be used and, when not, the reason.
 */
class ConfigValidator {

    /**
     * Branches are tried top to bottom, so a blank endpoint together with a zero read timeout
     * reports only the endpoint message.
     */
    fun ApiConfigurations.areViable(): Pair<Boolean, String?> = when {
        projectEndpoint.isBlank() -> Pair(false, "Service root endpoint can not be empty")
        !projectEndpoint.startsWith("https://") && !projectEndpoint.startsWith("http://") ->
            Pair(false, "Service root endpoint must be an http or https URL")
        readTimeout <= 0 -> Pair(false, "Read timeout must be greater than zero")
        connectionTimeout <= 0 -> Pair(false, "Connection timeout must be greater than zero")
        expiredSessionTimeout <= 0 -> Pair(false, "Expired session timeout must be greater than zero")
        deviceApplication.isBlank() -> Pair(false, "Device application can not be empty")
        else -> Pair(true, null)
    }

    /**
     * Each requirement applies only while its check flag is on; with both flags off, any values
     * pass.
     */
    fun TamperingConfigurations.areViable(): Pair<Boolean, String?> = when {
        shouldCheckAppSignature && appSignature.isBlank() ->
            Pair(false, "Application signature can not be empty when its check is on")
        shouldCheckPackageInstaller && appStorePackageName.isBlank() ->
            Pair(false, "App store package name can not be empty when the installer check is on")
        else -> Pair(true, null)
    }

    fun OAuthConfigurations.areViable(): Pair<Boolean, String?> = when {
        clientId.isBlank() -> Pair(false, "OAuth client id can not be empty")
        clientRedirectUri.isBlank() -> Pair(false, "OAuth client redirect uri can not be empty")
        identityBaseUrl.isBlank() -> Pair(false, "Identity base url can not be empty")
        responseType.isBlank() -> Pair(false, "OAuth response type can not be empty")
        else -> Pair(true, null)
    }
}
