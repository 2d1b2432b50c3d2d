/*
 * Carries a login call's UserProfile result and passes the operation id, progress object, refresh
 * flag and headers unchanged to BaseOutput.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.login

import com.obledor.digital.ebankitcore.datastore.local.user.UserProfile
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

/**
 * Unlike the other outputs, result has no default, so every caller must pass it, even as null.
 */
class LoginOutput(
        var result: UserProfile?,
        operationId: String? = null,
        progressObj: ProgressObj? = null,
        refreshContext: Boolean? = null,
        headers: Map<String, List<String>> = HashMap()
) : BaseOutput(operationId, progressObj, refreshContext, headers)
