/*
 * Service input carrying a transaction id and an image id as nullable strings, whereas
 * DeleteImageInput takes its image id as an Int; the other arguments pass straight to
 * ServiceInput.
 */
package com.obledor.digital.marketplaceChequesCore.remote.serviceInputs

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

class GetTransactionImagesInput(
    val accountTransactionId: String?,
    val imageId: String?,
    extendedProperties: MutableList<ExtendedPropertie> = mutableListOf(),
    extraHeaders: MutableMap<String, String> = HashMap(),
    useCache: Boolean = false
) : ServiceInput(extendedProperties, extraHeaders, useCache)
