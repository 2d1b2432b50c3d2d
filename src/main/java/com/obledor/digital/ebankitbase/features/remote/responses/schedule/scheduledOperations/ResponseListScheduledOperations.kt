package com.obledor.digital.ebankitbase.features.remote.responses.schedule.scheduledOperations

import com.obledor.digital.ebankitbase.features.remote.objects.schedule.scheduledOperations.ListScheduledOperationsDTO
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject

/**
 * Response with the scheduled operations list
 *
 */
class ResponseListScheduledOperations: ResponseObject<ListScheduledOperationsDTO>()
