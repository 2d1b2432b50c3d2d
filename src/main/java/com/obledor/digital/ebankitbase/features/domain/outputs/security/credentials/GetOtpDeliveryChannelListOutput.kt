/*
 * Carries the OtpDeliveryChannel entries for an operation, handing the remaining constructor
 * values unchanged to BaseOutput.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.security.credentials

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

/**
 * otpDeliveryChannelList defaults to null, so missing data differs from an empty list.
 */
class GetOtpDeliveryChannelListOutput(
        var otpDeliveryChannelList: List<OtpDeliveryChannel>? = null,
        operationId: String? = null,
        progressObj: ProgressObj? = null,
        refreshContext: Boolean? = null,
        headers: Map<String, List<String>> = emptyMap()
) : BaseOutput(operationId, progressObj, refreshContext, headers)
