/*
 * The values must be const because annotation arguments have to be compile-time constants.
 */
package com.obledor.digital.marketplaceetransferscore.features.remote.api

object MarketplaceApiEndpoints {
    /**
     * The leading slash makes Retrofit resolve each path from the host root, which drops any path
     * in the base URL.
     */
    const val ProvincesEndpoint = "/v1/etransfers-ca/{functionality}/provinces/{country}"
    const val ManageContactEndpoint = "/v1/etransfers-ca/managecontact/{contactId}"
    const val TransferOptionsEndpoint = "/v1/etransfers-ca/sendmoney/transferoptions"
}
