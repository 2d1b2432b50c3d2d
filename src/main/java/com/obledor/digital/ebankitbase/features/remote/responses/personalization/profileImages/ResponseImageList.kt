/*
 * Fixes ResponseObject's type parameter to a List of ContractProfileImageDTO, so the payload is a
 * list rather than a single object.
 */
package com.obledor.digital.ebankitbase.features.remote.responses.personalization.profileImages

import com.obledor.digital.ebankitbase.features.remote.objects.personalization.profileImage.ContractProfileImageDTO
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject

class ResponseImageList : ResponseObject<List<ContractProfileImageDTO>>()
