/*
 * Wraps a TransferOptions as result and passes the other constructor arguments directly to
 * BaseOutput. Only headers must be given; the rest default to null.
 */
package com.obledor.digital.marketplaceetransferscore.features.domain.outputs.transferOptions

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

class TransferOptionsOutput(
  var result: TransferOptions,
  operationId: String? = null,
  progressObj: ProgressObj? = null,
  refreshContext: Boolean? = null,
  headers: Map<String, List<String>>
) : BaseOutput(
  operationId = operationId,
  progressObj = progressObj,
  refreshContext = refreshContext,
  headers = headers
)
