/*
 * Binds ResponseObject to UserProfileDTO, a type imported from the muc interaction package, in an
 * empty subclass.
 */
package com.obledor.digital.ebankitbase.features.remote.responses.muc.contract

import com.obledor.digital.ebankitbase.features.remote.objects.muc.interaction.UserProfileDTO
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject

class ResponseMucContractSelect : ResponseObject<UserProfileDTO>() {
}
