/*
 * Carries extended properties, extra headers and a cache flag unchanged to ServiceInput,
 * defaulting to fresh empty mutable collections and caching off.
 */
package com.obledor.digital.ebankitcore.offline.useCase.input

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

class CoreStatusSettingsInput(
    extendedProperties: MutableList<ExtendedPropertie> = ArrayList(),
    extraHeaders: MutableMap<String, String> = HashMap(),
    useCache: Boolean = false
) : ServiceInput(extendedProperties, extraHeaders, useCache)
