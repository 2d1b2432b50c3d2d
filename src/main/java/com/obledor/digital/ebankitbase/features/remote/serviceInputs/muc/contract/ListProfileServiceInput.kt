/*
 * Holds no fields of its own for a profile list request; it only passes extended properties, extra
 * headers and the cache flag to ServiceInput, with empty collections and false as defaults.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.contract

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

class ListProfileServiceInput (
    extendedProperties: List<ExtendedPropertie> = arrayListOf(),
    extraHeaders: Map<String, String> = hashMapOf(),
    useCache: Boolean = false
) : ServiceInput(extendedProperties, extraHeaders, useCache)
