/*
 * Sends a customer channel update through NotificationsService once per run and turns the reply
 * into a UseCaseResult. A successful transport response still becomes an error when its
 * ResponseGeneric carries an errorObj; otherwise it is mapped to a GenericOutput. A transport
 * error is wrapped as a remote service error, and an API error with the invalid OAuth token code
 * first marks the session in CoreModuleDataStore as expired.
 */
package com.obledor.digital.ebankitnotifications.features.useCases.notifications.customer

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.domain.outputs.generic.GenericOutput
import com.obledor.digital.ebankitcore.domain.responses.ResponseGeneric
import com.obledor.digital.ebankitcore.session.SessionStatus
import com.obledor.digital.ebankitnotifications.features.remote.api.notifications.NotificationsService
import com.obledor.digital.ebankitnotifications.features.remote.serviceInputs.notifications.UpdateCustomerChannelsInput

class UpdateCustomerChannelsUseCase(
    private val notificationsService: NotificationsService,
    private val coreModuleDataStore: CoreModuleDataStore
) : UseCaseInteractor<UpdateCustomerChannelsInput, GenericOutput, UseCaseError<Any>>() {

    /**
     * Accepts every input, an empty channels list included, so nothing is checked before run.
     */
    override suspend fun validateInput(input: UpdateCustomerChannelsInput): Boolean {
        return true
    }

    override suspend fun run(input: UpdateCustomerChannelsInput): UseCaseResult<GenericOutput, UseCaseError<out UseCaseError<out Any>>> {
        val serviceResponse = notificationsService.updateCustomerChannels(input)

        val result = when (serviceResponse) {
            is DataResponse.Success -> {
                val responseGeneric = serviceResponse.data
                // A Success response can still hold a server-side error object, and that error
                // takes priority over mapping the data.
                if (responseGeneric.errorObj != null) {
                    val error = responseGeneric.errorObj
                    // The non-null assertion relies on the check above, and the response headers
                    // travel with the error.
                    val serviceError = ServiceError.ApiError(error!!, responseGeneric.headers)
                    val useCaseError = UseCaseError.RemoteServiceError(serviceError)
                    UseCaseResult.Error(useCaseError)
                } else {
                    val genericOutput = responseGeneric.mapToOutput()
                    UseCaseResult.Success(genericOutput)
                }
            }

            is DataResponse.Error -> {
                // An invalid OAuth token means the session is no longer valid
                if ((serviceResponse.error as? ServiceError.ApiError)?.errorObj?.errorCode == "OAuthTokenInvalid") {
                    // The expiry is signalled before the error is built, and the original service
                    // error is still returned unchanged below.
                    coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                        SessionStatus.EXPIRED
                    )
                }
                val serviceError = serviceResponse.error
                val useCaseError = UseCaseError.RemoteServiceError(serviceError)
                UseCaseResult.Error(useCaseError)
            }
        }

        return result
    }
}
