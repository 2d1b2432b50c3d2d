/*
 * Adapts a Boolean ResponseObject into a GenericOutput. The secondary constructor sets result on
 * the base, and mapToOutput copies it together with the inherited metadata fields.
 */
package com.obledor.digital.ebankitcore.domain.responses

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject
import com.obledor.digital.ebankitcore.domain.outputs.generic.GenericOutput

class ResponseGeneric() : ResponseObject<Boolean>() {

    constructor(result: Boolean?) : this() {
        super.result = result
    }

    fun mapToOutput(): GenericOutput {
        return GenericOutput(result, operationId, progressObj, refreshContext, headers)
    }

}
