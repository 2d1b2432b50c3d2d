/*
 * Holds the parameters for a document generation request, passing extended properties, extra
 * headers and the cache flag unchanged to ServiceInput; arguments is the one required value.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.documents

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

class GenerateDocumentInput(
        val documentTypeId: Int = DOCUMENT_TYPE_PDF_ID,
        val functionalityId: String = DEFAULT_FUNCTIONALITY_ID,
        val arguments: HashMap<String, String>,
        extendedProperties: List<ExtendedPropertie> = ArrayList(),
        extraHeaders: Map<String, String> = HashMap(),
        useCache: Boolean = false) : ServiceInput(extendedProperties, extraHeaders, useCache) {

    /**
     * These constants are private, so callers cannot name them and get them only by leaving out
     * documentTypeId or functionalityId.
     */
    companion object {
        private const val DEFAULT_FUNCTIONALITY_ID = "2021"
        private const val DOCUMENT_TYPE_PDF_ID = 4
    }
}
