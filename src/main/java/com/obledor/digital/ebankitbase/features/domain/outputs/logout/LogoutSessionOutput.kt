/*
 * Carries a logout call's Boolean result, null by default, and passes the operation id, progress
 * object, refresh flag and headers unchanged to BaseOutput.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.logout

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

class LogoutSessionOutput(
        var result: Boolean? = null,
        operationId: String? = null,
        progressObj: ProgressObj? = null,
        refreshContext: Boolean? = null,
        headers: Map<String, List<String>> = HashMap()
) : BaseOutput(operationId, progressObj, refreshContext, headers)
