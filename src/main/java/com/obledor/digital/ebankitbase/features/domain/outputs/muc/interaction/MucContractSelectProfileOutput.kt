/*
 * Holds a UserProfile result that is a val, so it is fixed at construction, unlike the var results
 * of the other outputs; the remaining arguments go to BaseOutput.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.muc.interaction

import com.obledor.digital.ebankitcore.datastore.local.user.UserProfile
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

class MucContractSelectProfileOutput(
    val result: UserProfile? = null,
    operationId: String? = null,
    progressObj: ProgressObj? = null,
    refreshContext: Boolean? = null,
    headers: Map<String, List<String>> = emptyMap()
) : BaseOutput(operationId, progressObj, refreshContext, headers)
