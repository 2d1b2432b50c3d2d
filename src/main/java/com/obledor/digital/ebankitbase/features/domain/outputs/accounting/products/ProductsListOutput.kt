/*
 * Wraps a list of Product objects and a result count, and passes the operation id, progress
 * object, refresh flag and headers to BaseOutput.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.accounting.products

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

/**
 * Every argument has a default, so an empty instance is valid. totalResults is stored separately
 * and is not computed from contents.
 */
class ProductsListOutput(
    var totalResults: Int? = null,
    var contents: List<Product>? = null,
    operationId: String? = null,
    progressObj: ProgressObj? = null,
    refreshContext: Boolean? = null,
    headers: Map<String, List<String>> = emptyMap(),
) : BaseOutput(operationId, progressObj, refreshContext, headers)
