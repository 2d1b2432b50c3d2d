/*
 * Carries a nullable list of Product with the operation id, progress object, refresh flag and
 * headers forwarded unchanged to BaseOutput; result defaults to null, not to an empty list, so
 * callers must handle both cases.
 */
package com.obledor.digital.ebankitaccountgroups.features.domain.outputs.accounting.groups

import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.products.Product
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

class GroupsProductsListOutput(
	var result: List<Product>? = null,
	operationId: String? = null,
	progressObj: ProgressObj? = null,
	refreshContext: Boolean? = null,
	headers: Map<String, List<String>> = emptyMap()
) : BaseOutput(operationId, progressObj, refreshContext, headers)
