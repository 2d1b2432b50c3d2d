/*
 * Wraps an UploadImage response as the result, handing the remaining fields to BaseOutput.
 */
package com.obledor.digital.marketplaceChequesCore.domain.outputs.depositCheque.uploadImage

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

/**
 * result must be non-null, and so must its nested ResultUpload; operation id, progress and refresh
 * flag default to null.
 */
class UploadImageOutput(
	var result: UploadImage,
	operationId: String? = null,
	progressObj: ProgressObj? = null,
	refreshContext: Boolean? = null,
	headers: Map<String, List<String>>
) : BaseOutput(operationId, progressObj, refreshContext, headers)
