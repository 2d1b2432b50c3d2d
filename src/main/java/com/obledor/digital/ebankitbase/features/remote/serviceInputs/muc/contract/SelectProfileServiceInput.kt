/*
 * Carries one required contractId for a profile selection request as a ServiceInput, while the
 * base fields default to empty collections and a false cache flag.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.contract

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

class SelectProfileServiceInput(
    val contractId: Int,
    extendedProperties: List<ExtendedPropertie> = arrayListOf(),
    extraHeaders: Map<String, String> = hashMapOf(),
    useCache: Boolean = false
) : ServiceInput(extendedProperties, extraHeaders, useCache)
