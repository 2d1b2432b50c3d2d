/*
 * Holds the relative paths for AuthorizationApi, and each leading slash resolves against the base
 * URL's host root.
 */
package com.obledor.digital.ebankitapiauthentication.remote.api

object AuthorizationApiServiceEndpoints {

    const val Authorize = "/connect/apiauthorize"
    const val Validate = "/api/login/validate"
    const val RequestOtp = "/api/login/requestotp/{interaction}"

}
