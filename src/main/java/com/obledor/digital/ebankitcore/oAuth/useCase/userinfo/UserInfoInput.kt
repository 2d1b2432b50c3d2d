/*
 * Request input for the user-info call: only the endpoint URL is required, while properties,
 * headers and the cache flag default to empty or off and go to ServiceInput.
 */
package com.obledor.digital.ebankitcore.oAuth.useCase.userinfo

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

class UserInfoInput (
    val url: String,
    extendedProperties: List<ExtendedPropertie> = ArrayList<ExtendedPropertie>(),
    extraHeaders: Map<String, String> = HashMap<String, String>(),
    useCache: Boolean = false
) : ServiceInput(
    extendedProperties,
    extraHeaders,
    useCache
)
