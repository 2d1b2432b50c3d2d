/*
 * Bundles two UUID identifiers with the common request options that ServiceInput takes, query
 * parameters included.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.user.delegateAccessCodes

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie
import java.util.UUID

/**
 * The identifiers are UUID values rather than strings, so a caller must already hold parsed ids
 * before building this input.
 */
class UnlockDelegateAccessCodeServiceInput(
    val delegateId: UUID,
    val accessCodeId: UUID,
    extendedProperties: MutableList<ExtendedPropertie> = ArrayList(),
    extraHeaders: MutableMap<String, String> = HashMap(),
    useCache: Boolean = false,
    queryParameters: MutableMap<String, String> = HashMap()
) : ServiceInput(
    extendedProperties,
    extraHeaders,
    useCache,
    queryParameters
)
