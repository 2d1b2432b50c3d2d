/*
 * Binds ResponseObject to a List of UserContractDTO, giving a list payload in an empty subclass.
 */
package com.obledor.digital.ebankitbase.features.remote.responses.muc.contract

import com.obledor.digital.ebankitbase.features.remote.objects.muc.contract.UserContractDTO
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject

class ResponseMucContractList : ResponseObject<List<UserContractDTO>>() {
}
