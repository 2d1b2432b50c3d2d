/*
 * Wraps a non-null GetTransactionImages result together with the fields BaseOutput takes.
 */
package com.obledor.digital.marketplaceChequesCore.domain.outputs.chequeImage.transactionImages

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

/**
 * Operation id, progress and refresh flag default to null and are handed unchanged to BaseOutput;
 * headers has no default, so callers must pass it.
 */
class GetTransactionImagesOutput(
	var result: GetTransactionImages,
	operationId: String? = null,
	progressObj: ProgressObj? = null,
	refreshContext: Boolean? = null,
	headers: Map<String, List<String>>
) : BaseOutput(operationId, progressObj, refreshContext, headers)
