/*
 * Carries an optional segment and version for a release notes request. Either may be null, and the
 * remaining arguments pass unchanged to ServiceInput.
 */
package com.obledor.digital.ebankitpublishing.features.remote.serviceInputs.publishing

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

class GetReleaseNotesServiceInput(
    val segment: String?,
    val version: String?,
    extendedProperties: MutableList<ExtendedPropertie> = mutableListOf(),
    extraHeaders: Map<String, String> = hashMapOf(),
    useCache: Boolean = false
) : ServiceInput(extendedProperties, extraHeaders, useCache)
