/*
 * Maps a campaigns service input to its wire request. The JvmName sets the Java facade class name
 * for the top-level function.
 */
@file:JvmName("CampaignsServiceImplKt")

package com.obledor.digital.ebankitbase.features.remote.api.campaigns

import com.obledor.digital.ebankitbase.features.remote.requests.campaigns.RequestGetCampaignsExternal
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.campaigns.GetCampaignsExternalServiceInput

/**
 * Copies positions and filterInputData unchanged. The cache, header and authentication settings
 * stay out of the body because CampaignsServiceImpl passes them to executeRequest.
 */
internal fun GetCampaignsExternalServiceInput.toRequest(): RequestGetCampaignsExternal {
    return RequestGetCampaignsExternal(
        positions = positions,
        filterInputData = filterInputData
    )
}
