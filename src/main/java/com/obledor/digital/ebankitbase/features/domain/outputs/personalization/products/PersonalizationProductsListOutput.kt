/*
 * Wraps a list of personalization products and passes the base output fields unchanged to
 * BaseOutput.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.personalization.products

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

/**
 * A null result means no list was set, which is different from an empty list.
 */
class PersonalizationProductsListOutput(
    var result: List<PersonalizationProduct>? = null,
    operationId: String? = null,
    progressObj: ProgressObj? = null,
    refreshContext: Boolean? = null,
    headers: Map<String, List<String>> = emptyMap()
) : BaseOutput(operationId, progressObj, refreshContext, headers)
