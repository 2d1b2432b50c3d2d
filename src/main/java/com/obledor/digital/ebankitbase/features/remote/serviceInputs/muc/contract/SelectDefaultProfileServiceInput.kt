/*
 * Like the profile list input, it adds no fields: a default profile selection request carries only
 * the base extended properties, extra headers and cache flag, each with a default.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.contract

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

class SelectDefaultProfileServiceInput(
    extendedProperties: List<ExtendedPropertie> = arrayListOf(),
    extraHeaders: Map<String, String> = hashMapOf(),
    useCache: Boolean = false
) : ServiceInput(extendedProperties, extraHeaders, useCache)
