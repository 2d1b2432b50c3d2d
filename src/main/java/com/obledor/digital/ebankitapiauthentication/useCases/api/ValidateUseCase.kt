/*
 * Validates a credential against the authorization API and, on success, stores the returned login
 * tokens and waits for the auth manager to report the updated auth state. run builds the service
 * input, calls validate, and rejects the response when the access token fails the system date
 * check. Otherwise it waits, within the read timeout, for the first value of the store-data flow.
 * That flow is either the one given to setStoreDataFlow or a callbackFlow that writes the tokens
 * and turns the listener callbacks into one result.
 */
package com.obledor.digital.ebankitapiauthentication.useCases.api

import com.obledor.digital.ebankitapiauthentication.datastore.AuthorizationDataStore
import com.obledor.digital.ebankitapiauthentication.domain.input.ValidateInput
import com.obledor.digital.ebankitapiauthentication.domain.output.ValidateOutput
import com.obledor.digital.ebankitapiauthentication.remote.api.ApiAuthorizationService
import com.obledor.digital.ebankitapiauthentication.remote.responses.ResponseValidate
import com.obledor.digital.ebankitapiauthentication.remote.serviceInput.ValidateServiceInput
import com.obledor.digital.ebankitapiauthentication.useCases.AuthorizationUseCaseInteractor
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.ErrorObj
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import com.obledor.digital.ebankitcore.oAuth.helpers.listeners.UpdateCurrentAuthStateListener
import com.obledor.digital.ebankitcore.util.isSystemDateInvalid

import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first

import net.openid.appauth.AuthorizationException

/**
 * validateInput always returns true, so every input reaches run.
 */
internal class ValidateUseCase(
    private val apiAuthorizationService: ApiAuthorizationService,
    private val authManagerService: AuthManagerService,
    private val authorizationData: AuthorizationDataStore,
    private val coreModuleDataStore: CoreModuleDataStore,
    private val coreConfigurations: CoreConfigurations,
) :
    AuthorizationUseCaseInteractor<ValidateInput, ValidateOutput, UseCaseError<Any>>() {

    /**
     * Keys looked up in the response's loginTokens map; storeData ignores any other key.
     */
    private companion object {
        const val ACCESS_TOKEN: String = "accessToken"

        const val SESSION_TOKEN: String = "sessionToken"

        const val REFRESH_TOKEN: String = "refreshToken"

        const val ID_TOKEN: String = "idToken"
    }

    /**
     * When non-null, getStoreDataFlow returns this flow for every later run, so storeData is never
     * called and no tokens are written.
     */
    private var storeDataFlow: Flow<UseCaseResult<ValidateOutput, UseCaseError<Any>>>? = null

    override suspend fun run(input: ValidateInput): UseCaseResult<ValidateOutput, UseCaseError<Any>> {
        // The interaction comes from the stored authorization data rather than from the input, and
        // a null credentialType is sent as null.
        val serviceInput =
            ValidateServiceInput(
                interaction = authorizationData.interaction,
                credentialType = input.credentialType?.value,
                credentialValue = input.credentialValue,
            )

        return when (val serviceResult = apiAuthorizationService.validate(serviceInput)) {
            is DataResponse.Success -> {
                serviceResult.data.let { response ->
                    if (response.loginTokens?.get(ACCESS_TOKEN).isSystemDateInvalid(coreModuleDataStore)) {
                        return UseCaseResult.Error(
                            UseCaseError.RemoteServiceError(
                                ServiceError.ApiError(
                                    ErrorObj(
                                        AuthorizationException.AuthorizationRequestErrors.OTHER.errorDescription,
                                        "DateForced"
                                    ),
                                    emptyMap()
                                )
                            )
                        )
                    }

                    // The value comes from the onSuccess or onError callback. If neither fires,
                    // nothing is emitted, and the caller gets Timeout after readTimeout.
                    withTimeoutOrNull(coreConfigurations.apiConfigurations.readTimeout.toLong()) {
                        // first() cancels collection after the first emission, which closes the
                        // callbackFlow. The timeout is in milliseconds, so a readTimeout of 30000
                        // waits 30 seconds before returning Timeout.
                        getStoreDataFlow(response).first()
                    } ?: UseCaseResult.Error(UseCaseError.RemoteServiceError(ServiceError.Timeout))
                }
            }
            is DataResponse.Error -> {
                // The cast requires the data layer's error to be a ServiceError; any other type
                // throws here instead of returning an error result.
                UseCaseResult.Error(
                    UseCaseError.RemoteServiceError(serviceResult.error as ServiceError)
                )
            }
        }
    }

    override suspend fun validateInput(input: ValidateInput): Boolean = true

    /**
     * apply returns this use case, so the call can be chained, and the flow stays set until
     * replaced.
     */
    fun setStoreDataFlow(flow: Flow<UseCaseResult<ValidateOutput, UseCaseError<Any>>>) = apply {
        storeDataFlow = flow
    }

    internal fun ResponseValidate.mapToOutput() =
        ValidateOutput(
            loginTokens = loginTokens,
            nextStep = nextStep,
            extraProperties = extraProperties
        )

    private fun storeData(
        tokens: Map<String, String>?,
        listener: UpdateCurrentAuthStateListener
    ) {
        // With null tokens nothing is overwritten. A key missing from the response keeps the
        // previously stored value, and the auth state update below uses that value.
        tokens?.forEach { token ->
            when (token.key) {
                ACCESS_TOKEN -> authorizationData.accessToken = token.value
                SESSION_TOKEN -> authorizationData.sessionToken = token.value
                REFRESH_TOKEN -> authorizationData.refreshToken = token.value
                ID_TOKEN -> authorizationData.idToken = token.value
            }
        }

        // Tokens that are still null are passed as empty strings, and the listener decides which
        // result the flow emits.
        authManagerService.updateAuthStateWithTokens(
            AuthenticationType.Private,
            authorizationData.refreshToken.orEmpty(),
            authorizationData.accessToken.orEmpty(),
            authorizationData.idToken.orEmpty(),
            listener
        )
    }

    /**
     * The callbackFlow is cold, so storeData runs only when run collects it, and each call builds
     * a new flow.
     */
    internal fun getStoreDataFlow(responseValidate: ResponseValidate) =
        storeDataFlow ?: callbackFlow<UseCaseResult<ValidateOutput, UseCaseError<Any>>> {
            storeData(
                tokens = responseValidate.loginTokens,
                listener = object : UpdateCurrentAuthStateListener {
                    override fun onSuccess() {
                        // The result of trySendBlocking is ignored; only the first value sent
                        // reaches run.
                        trySendBlocking(UseCaseResult.Success(responseValidate.mapToOutput()))
                    }

                    override fun onError(errorObj: ErrorObj?, errorMessage: String?) {
                        trySendBlocking(
                            UseCaseResult.Error(
                                UseCaseError.RemoteServiceError(
                                    ServiceError.ApiError(
                                        errorObj ?: ErrorObj(errorMessage.orEmpty(), ""),
                                        emptyMap()
                                    )
                                )
                            )
                        )
                    }
                }
            )

            // Keeps the producer open until the collector cancels after the first value or on
            // timeout. callbackFlow throws if its block ends without awaitClose.
            awaitClose()
        }
}
