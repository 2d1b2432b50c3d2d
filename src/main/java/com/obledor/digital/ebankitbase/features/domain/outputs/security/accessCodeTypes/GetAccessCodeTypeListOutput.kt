/*
 * Carries a list of AccessCodeType entries plus the operation metadata passed up to BaseOutput.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.security.accessCodeTypes

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

/**
 * accessCodeTypes is null unless supplied, which callers must tell apart from an empty list;
 * headers default to an empty map.
 */
class GetAccessCodeTypeListOutput(
        var accessCodeTypes: List<AccessCodeType>? = null,
        operationId: String? = null,
        progressObj: ProgressObj? = null,
        refreshContext: Boolean? = null,
        headers: Map<String, List<String>> = emptyMap()
) : BaseOutput(operationId, progressObj, refreshContext, headers)
