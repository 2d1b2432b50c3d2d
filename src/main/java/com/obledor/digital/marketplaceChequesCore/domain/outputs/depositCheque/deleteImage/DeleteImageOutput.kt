/*
 * Pairs a non-null Boolean result with the fields BaseOutput takes.
 */
package com.obledor.digital.marketplaceChequesCore.domain.outputs.depositCheque.deleteImage

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

/**
 * Unlike DeleteImage, result here cannot be null; the three optional fields default to null, while
 * headers needs a value.
 */
class DeleteImageOutput(
	var result: Boolean,
	operationId: String? = null,
	progressObj: ProgressObj? = null,
	refreshContext: Boolean? = null,
	headers: Map<String, List<String>>
) : BaseOutput(operationId, progressObj, refreshContext, headers)
