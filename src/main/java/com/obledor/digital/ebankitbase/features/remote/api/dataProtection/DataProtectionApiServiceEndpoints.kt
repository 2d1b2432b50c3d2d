/*
 * Holds the relative path for updating customer consents, built from a private version constant.
 */
package com.obledor.digital.ebankitbase.features.remote.api.dataProtection

object DataProtectionApiServiceEndpoints {
    private const val API_VERSION: String = "v1"
    /**
     * Resolves to "/v1/gdpr/consents/customer".
     */
    const val UpdateUserConsent = "/$API_VERSION/gdpr/consents/customer"
}
