/*
 * Pairs a non-null Boolean result with the fields BaseOutput takes.
 */
package com.obledor.digital.marketplaceChequesCore.domain.outputs.depositCheque.voidCheque

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

/**
 * result is a plain non-null Boolean, not a SendEmail object; headers has no default, while the
 * other three arguments default to null.
 */
class SendEmailOutput(
	var result: Boolean,
	operationId: String? = null,
	progressObj: ProgressObj? = null,
	refreshContext: Boolean? = null,
	headers: Map<String, List<String>>
) : BaseOutput(operationId, progressObj, refreshContext, headers)
