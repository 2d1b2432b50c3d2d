/*
 * Service input for an upload: an instance id, an image name, image data held as a String, and a
 * side number, all nullable. Properties, headers and caching go to ServiceInput with the same
 * defaults as the other inputs.
 */
package com.obledor.digital.marketplaceChequesCore.remote.serviceInputs

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

class UploadImageInput(
    val instanceId: Int?,
    val imageName: String?,
    val imageData: String?,
    val side: Int?,
    extendedProperties: MutableList<ExtendedPropertie> = mutableListOf(),
    extraHeaders: MutableMap<String, String> = HashMap(),
    useCache: Boolean = false
) : ServiceInput(extendedProperties, extraHeaders, useCache)
