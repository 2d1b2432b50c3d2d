/*
 * Carries a list of GetImage records as its result, alongside the fields BaseOutput takes.
 */
package com.obledor.digital.marketplaceChequesCore.domain.outputs.depositCheque.getImage

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

/**
 * The list itself is non-null, though it may be empty; every constructor argument except result
 * and headers has a null default.
 */
class GetImageOutput(
	var result: List<GetImage>,
	operationId: String? = null,
	progressObj: ProgressObj? = null,
	refreshContext: Boolean? = null,
	headers: Map<String, List<String>>
) : BaseOutput(operationId, progressObj, refreshContext, headers)
