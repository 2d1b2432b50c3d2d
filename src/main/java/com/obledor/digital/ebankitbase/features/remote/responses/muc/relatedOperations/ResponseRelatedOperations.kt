package com.obledor.digital.ebankitbase.features.remote.responses.muc.relatedOperations

import com.obledor.digital.ebankitbase.features.remote.objects.muc.relatedOperations.RelatedOperationsListDTO
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject

/**
 * Response with the related operations list
 *
 */
class ResponseRelatedOperations : ResponseObject<RelatedOperationsListDTO>()
