/*
 * Declares the suspendable campaigns service that callers depend on. It takes a service input
 * instead of a raw request and returns the response or a ServiceError directly, with no Deferred.
 */
package com.obledor.digital.ebankitbase.features.remote.api.campaigns

import com.obledor.digital.ebankitbase.features.remote.responses.campaigns.ResponseGetCampaignsExternal
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.campaigns.GetCampaignsExternalServiceInput
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError

interface CampaignsService {
    suspend fun getCampaignsExternal(serviceInput: GetCampaignsExternalServiceInput): DataResponse<ResponseGetCampaignsExternal, ServiceError>
}
