/*
 * Carries a GeneratePDF result, resolved from this same package, with the fields BaseOutput takes.
 */
package com.obledor.digital.marketplaceChequesCore.domain.outputs.depositCheque.voidCheque

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

/**
 * Only result and headers lack defaults, so callers pass both; the other three arguments fall back
 * to null.
 */
class GeneratePDFOutput(
	var result: GeneratePDF,
	operationId: String? = null,
	progressObj: ProgressObj? = null,
	refreshContext: Boolean? = null,
	headers: Map<String, List<String>>
) : BaseOutput(operationId, progressObj, refreshContext, headers)
