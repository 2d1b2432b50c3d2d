/*
 * Keeps the security endpoint paths as constants for Retrofit annotations. The {accessCodeTypeId}
 * placeholder must match the @Path name used in SecurityApi.
 */
package com.obledor.digital.ebankitbase.features.remote.api.security

object SecurityApiServiceEndpoints {

    private const val API_VERSION = "v1"

    const val AccessCodeTypes = "/$API_VERSION/security/access-code-types"

    const val GetOtpDeliveryChannel = "/$API_VERSION/security/credentials/{accessCodeTypeId}/delivery-channels"

    const val DeviceLogout = "/$API_VERSION/devices/logout"

}
