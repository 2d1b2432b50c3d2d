/*
 * Result of a profile image list request: result holds one ContractProfileImage per entry and
 * defaults to null, while the other four parameters go unchanged to BaseOutput.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.personalization.profileImage

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

class ProfileImagesListOutput(
    var result: List<ContractProfileImage>? = null,
    operationId: String? = null,
    progressObj: ProgressObj? = null,
    refreshContext: Boolean? = null,
    headers: Map<String, List<String>> = emptyMap()
) : BaseOutput(operationId, progressObj, refreshContext, headers)
