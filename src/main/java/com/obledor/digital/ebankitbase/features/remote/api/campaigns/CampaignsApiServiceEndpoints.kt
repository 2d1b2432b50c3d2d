/*
 * Holds the relative path for the external campaigns call, built from a private version constant.
 */
package com.obledor.digital.ebankitbase.features.remote.api.campaigns

object CampaignsApiServiceEndpoints {
    private const val API_VERSION: String = "v1"
    /**
     * Resolves to "/v1/campaigns/external". Because of the leading slash, Retrofit resolves it
     * from the root of the base URL's host.
     */
    const val GET_CAMPAIGNS_EXTERNAL = "/$API_VERSION/campaigns/external"
}
