/*
 * Binds ResponseObject to a List of CampaignsExternalDTO, so the payload is a list rather than a
 * single object.
 */
package com.obledor.digital.ebankitbase.features.remote.responses.campaigns

import com.obledor.digital.ebankitbase.features.remote.objects.campaigns.CampaignsExternalDTO
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject

class ResponseGetCampaignsExternal : ResponseObject<List<CampaignsExternalDTO>>() {
}
