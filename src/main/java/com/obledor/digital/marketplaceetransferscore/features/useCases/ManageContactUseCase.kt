/*
 * Runs a manage-contact call and turns its reply into a UseCaseResult. run sends the input to
 * ApiManageContactService. A successful reply that carries an errorObj is treated as an API error,
 * and a clean reply is mapped into a ManageContactOutput. When the call itself fails with the code
 * OAuthTokenInvalid, run posts an expired status to the shared session store. Input validation
 * accepts everything.
 */
package com.obledor.digital.marketplaceetransferscore.features.useCases

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.BaseApiResponse
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus
import com.obledor.digital.marketplaceetransferscore.features.domain.outputs.manageContact.ManageContact
import com.obledor.digital.marketplaceetransferscore.features.domain.outputs.manageContact.ManageContactOutput
import com.obledor.digital.marketplaceetransferscore.features.remote.api.manageContacts.ApiManageContactService
import com.obledor.digital.marketplaceetransferscore.features.remote.responses.ManageContactsResponse
import com.obledor.digital.marketplaceetransferscore.features.remote.serviceInputs.ManageContactInput

class ManageContactUseCase(private val marketplaceService: ApiManageContactService, private val coreModuleDataStore: CoreModuleDataStore):
    UseCaseInteractor<ManageContactInput, ManageContactOutput, UseCaseError<Any>>() {



    /**
     * Both error paths produce a RemoteServiceError, so callers see a transport failure and an
     * error body in the same shape. Only the DataResponse.Error path can mark the session as
     * expired.
     */
    override suspend fun run(input: ManageContactInput): UseCaseResult<ManageContactOutput, UseCaseError<Any>> {

        val response = marketplaceService.manageContact(input)

        return when (response) {
            is DataResponse.Success -> {

                val data = response.data

                // A Success response can still carry an error body. Checking errorObj first keeps
                // such a reply from being mapped as a valid contact.
                if(data.errorObj != null) {

                    // The cast lets the reply's headers travel with the ApiError built from its
                    // errorObj.
                    val headers = (data as BaseApiResponse).headers
                    val error = ServiceError.ApiError(data.errorObj!!, headers)
                    UseCaseResult.Error(UseCaseError.RemoteServiceError(error))
                }
                else {

                    // The cast assumes the service returns a ManageContactsResponse. Any other
                    // type throws ClassCastException here.
                    val outputData = mapToOutput(data as ManageContactsResponse)

                    UseCaseResult.Success(outputData)
                }
            }

            is DataResponse.Error -> {

                val apiError = response.error

                if(apiError is ServiceError.ApiError && apiError.errorObj.errorCode == "OAuthTokenInvalid") {

                    // Only an ApiError whose errorCode is exactly OAuthTokenInvalid triggers this.
                    // The error is still returned to the caller afterwards.
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(SessionStatus.EXPIRED)

                }

                UseCaseResult.Error(UseCaseError.RemoteServiceError(apiError))
            }
        }
    }

    /**
     * Every input passes, including one with a null contactId.
     */
    override suspend fun validateInput(input: ManageContactInput): Boolean {
        return true
    }


    private fun mapToOutput(response: ManageContactsResponse) : ManageContactOutput{

        // Each contact field is read through a safe call, so a null result gives a ManageContact
        // with every field null rather than a failure. The envelope fields come from the response
        // itself.
        val responseOutput = ManageContactOutput(
            result = ManageContact(
                confirmationNumber = response.result?.confirmationNumber,
                groups = response.result?.groups,
                availableRules = response.result?.availableRules,
                id = response.result?.id,
                profileId = response.result?.profileId,
                registrationName = response.result?.registrationName,
                preferredLanguageId = response.result?.preferredLanguageId,
                transferMethod = response.result?.transferMethod,
                notificationMethodId = response.result?.notificationMethodId,
                secretQuestion = response.result?.secretQuestion,
                secretAnswer = response.result?.secretAnswer,
                oneTime = response.result?.oneTime,
                address = response.result?.address,
                transferMethods = response.result?.transferMethods
            ),
            operationId = response.operationId,
            progressObj = response.progressObj,
            refreshContext = response.refreshContext,
            headers = response.headers
        )

        return responseOutput
    }
}
