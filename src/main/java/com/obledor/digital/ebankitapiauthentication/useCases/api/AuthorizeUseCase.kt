/*
 * Starts an OAuth-style authorization for a user. It builds the request from the configured client
 * credentials and redirect URI, the scopes and response types from the input, fresh random nonce
 * and state values, and device details. It then sends the request through ApiAuthorizationService.
 * On success it saves the returned interaction in the shared AuthorizationDataStore, where
 * RequestOtpUseCase reads it later, and maps the login flow to AuthorizeOutput. Transport errors
 * and error bodies both become RemoteServiceError.
 */
package com.obledor.digital.ebankitapiauthentication.useCases.api

import com.obledor.digital.ebankitapiauthentication.datastore.AuthorizationDataStore
import com.obledor.digital.ebankitapiauthentication.domain.input.AuthorizeInput
import com.obledor.digital.ebankitapiauthentication.domain.output.AuthenticationStep
import com.obledor.digital.ebankitapiauthentication.domain.output.AuthorizeOutput
import com.obledor.digital.ebankitapiauthentication.remote.api.ApiAuthorizationService
import com.obledor.digital.ebankitapiauthentication.remote.objects.LoginFlow
import com.obledor.digital.ebankitapiauthentication.remote.responses.ResponseAuthorization
import com.obledor.digital.ebankitapiauthentication.remote.serviceInput.AuthorizeServiceInput
import com.obledor.digital.ebankitapiauthentication.useCases.AuthorizationUseCaseInteractor
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.ErrorObj
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.framework.device.DeviceInfo
import com.obledor.digital.ebankitcore.util.EbkStringUtils

internal class AuthorizeUseCase(
    private val apiAuthorizationService: ApiAuthorizationService,
    private val coreModuleDataStore: CoreModuleDataStore,
    private val coreConfigurations: CoreConfigurations,
    private val authorizationData: AuthorizationDataStore,
) : AuthorizationUseCaseInteractor<AuthorizeInput, AuthorizeOutput, UseCaseError<Any>>() {

    companion object {
        /**
         * Length for both the nonce and the state; each value comes from its own
         * generateSecureRandomValue call.
         */
        const val SECURE_STRING_LENGTH = 16
    }

    override suspend fun validateInput(input: AuthorizeInput): Boolean {
        // Only the username is checked, so empty scopes or response types pass and are sent as
        // empty strings.
        return input.username != null
    }

    override suspend fun run(input: AuthorizeInput): UseCaseResult<AuthorizeOutput, out UseCaseError<UseCaseError<Any>>> {
        val deviceDetailsStore = coreModuleDataStore.deviceDetailsStore
        val remoteResponse = apiAuthorizationService.authorize(
            authorizeInput = AuthorizeServiceInput(
                clientId = coreConfigurations.oAuthConfigurations.clientId,
                clientSecret = coreConfigurations.oAuthConfigurations.clientSecret,
                scopes = scopesToString(input),
                redirectUri = coreConfigurations.oAuthConfigurations.clientRedirectUri,
                nonce = EbkStringUtils.generateSecureRandomValue(SECURE_STRING_LENGTH),
                state = EbkStringUtils.generateSecureRandomValue(SECURE_STRING_LENGTH),
                responseType = responseTypeToString(input),
                username = input.username,
                deviceInfo = DeviceInfo.createJsonDeviceInfoForOAuth(
                    deviceDetailsStore.deviceId.orEmpty(),
                    deviceDetailsStore.deviceName.orEmpty(),
                    1,
                    deviceDetailsStore.pushToken,
                    coreConfigurations.apiConfigurations.deviceApplication
                )
            )
        )
        // A DataResponse.Success can still carry an error body, so the result is mapped to output
        // only when its error field is null; otherwise the error text is wrapped as an ApiError
        // with no extra fields.
        return when(remoteResponse) {
            is DataResponse.Success -> {
                val responseAuthorization = remoteResponse.data
                if (responseAuthorization.error == null)
                    UseCaseResult.Success(mapToOutput(responseAuthorization))
                else
                    UseCaseResult.Error(UseCaseError.RemoteServiceError(ServiceError.ApiError(ErrorObj(responseAuthorization.error.error), emptyMap())))
            }
            is DataResponse.Error -> UseCaseResult.Error(UseCaseError.RemoteServiceError(remoteResponse.error))
        }
    }

    private fun mapToOutput(responseAuthorization: ResponseAuthorization): AuthorizeOutput {
        // The interaction is stored before the output is built, so a null loginFlow clears any
        // previously stored interaction. The store is also updated even if valueOf below throws
        // because nextStep does not exactly match an AuthenticationStep constant name.
        storeData(responseAuthorization.loginFlow)
        return AuthorizeOutput(
            username = responseAuthorization.loginFlow?.username,
            credentials = responseAuthorization.loginFlow?.credentials,
            nextStep = responseAuthorization.loginFlow?.let { AuthenticationStep.valueOf(it.nextStep) },
            interaction = responseAuthorization.loginFlow?.interaction
        )
    }

    private fun storeData(loginFlow: LoginFlow?) {
        // Overwrites, rather than merges, the interaction left by any earlier authorization.
        authorizationData.interaction = loginFlow?.interaction
    }

    private fun scopesToString(input: AuthorizeInput): String {
        // Joins scope values with single spaces, so scopes with values "openid" and "profile"
        // become "openid profile", and an empty list gives "".
        return input.scopes.joinToString(" ") { it.value }
    }

    private fun responseTypeToString(input: AuthorizeInput): String {
        // Uses the same space-separated format as the scopes, which lets several response types
        // travel in one field.
        return input.responseType.joinToString(" ") { it.value }
    }
}
