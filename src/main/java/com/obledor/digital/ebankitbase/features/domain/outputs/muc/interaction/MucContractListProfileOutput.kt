/*
 * Holds a list of UserContract values, null by default, as the result and passes the other four
 * arguments untouched to BaseOutput; a null result, meaning no list was set, differs from an empty
 * list.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.muc.interaction

import com.obledor.digital.ebankitcore.datastore.local.user.UserContract
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

class MucContractListProfileOutput(
    var result: List<UserContract>? = null,
    operationId: String? = null,
    progressObj: ProgressObj? = null,
    refreshContext: Boolean? = null,
    headers: Map<String, List<String>> = emptyMap()
) : BaseOutput(operationId, progressObj, refreshContext, headers)
