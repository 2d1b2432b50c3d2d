/*
 * Sets up the currency settings request the same way, with extended properties, extra headers and
 * a cache flag. By default the collections are empty and caching is off, and all three values are
 * passed to ServiceInput.
 */
package com.obledor.digital.ebankitcore.globalization.remote.serviceInputs

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

class CurrencySettingsListServiceInput(
    extendedProperties: List<ExtendedPropertie> = ArrayList(),
    extraHeaders: Map<String, String> = HashMap(),
    useCache: Boolean = false
) : ServiceInput(extendedProperties, extraHeaders, useCache)
