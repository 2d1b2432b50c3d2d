/*
 * Carries a consent id, version id and acceptance flag for a consent update as a ServiceInput,
 * forwarding the base fields unchanged.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.dataProtection.consents

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

/**
 * documentId is the one optional value and defaults to null; the three values before it must
 * always be given.
 */
class UpdateUserConsentServiceInput(
    val consentId: Int,
    val versionId: Int,
    val accepted: Boolean,
    val documentId: String? = null,
    extendedProperties: List<ExtendedPropertie> = arrayListOf(),
    extraHeaders: Map<String, String> = hashMapOf(),
    useCache: Boolean = false
) : ServiceInput(extendedProperties, extraHeaders, useCache)
