package com.obledor.digital.ebankitbase.features.remote.responses.settings.resources

import com.obledor.digital.ebankitbase.features.remote.objects.settings.resources.GenericItemDTO
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject

/**
 * Response with a List of Generic Items
 *
 */
class ResponseGetGenericItems:ResponseObject<List<GenericItemDTO>>()
