/*
 * Holds the parameters for a document send request: the same values as GenerateDocumentInput plus
 * a delivery type. Arguments is required, and the last three parameters go unchanged to
 * ServiceInput.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.documents

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

class SendDocumentInput(
        val documentTypeId: Int = DOCUMENT_TYPE_PDF_ID,
        val deliveryTypeId: Int = DELIVERY_TYPE_EMAIL_ID,
        val functionalityId: String = DEFAULT_FUNCTIONALITY_ID,
        val arguments: HashMap<String, String>,
        extendedProperties: List<ExtendedPropertie> = ArrayList(),
        extraHeaders: Map<String, String> = HashMap(),
        useCache: Boolean = false) : ServiceInput(extendedProperties, extraHeaders, useCache) {

    /**
     * These constants are public, unlike GenerateDocumentInput's private copies. The shared values
     * are duplicated, so editing one class's constants leaves the other class unchanged.
     */
    companion object {
        const val DEFAULT_FUNCTIONALITY_ID = "2021"
        const val DELIVERY_TYPE_EMAIL_ID = 1
        const val DOCUMENT_TYPE_PDF_ID = 4
    }

}
