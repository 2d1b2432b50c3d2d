/*
 * Declares the contract for the contact call: one suspend function that takes a ManageContactInput
 * and yields a DataResponse carrying either a ManageContactsResponse or a ServiceError.
 */
package com.obledor.digital.marketplaceetransferscore.features.remote.api.manageContacts

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.marketplaceetransferscore.features.remote.responses.ManageContactsResponse
import com.obledor.digital.marketplaceetransferscore.features.remote.serviceInputs.ManageContactInput

interface ApiManageContactService {
    suspend fun manageContact(input: ManageContactInput): DataResponse<ManageContactsResponse, ServiceError>
}
