package com.obledor.digital.marketplaceetransferscore.features.remote.responses

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject
import com.obledor.digital.marketplaceetransferscore.features.remote.objects.Province

/**
 * Response for getting the list of provinces
 */
class ProvincesResponse : ResponseObject<List<Province>>()
