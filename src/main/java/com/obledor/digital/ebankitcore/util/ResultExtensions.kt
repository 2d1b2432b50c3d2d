/*
 * Turns DataResponse and UseCaseResult values into UseCaseResult values or side effects by
 * dispatching on their Success or Error case to lambdas the caller supplies.
 * doOnResponseWithDefaultError adds a fixed error path. An error object inside a successful body
 * becomes a RemoteServiceError. An ApiError with code OAuthTokenInvalid also marks the session as
 * expired through the shared CoreModuleDataStore before the error is returned.
 */
package com.obledor.digital.ebankitcore.util

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.BaseApiResponse
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.response.ResponseObject
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.session.SessionStatus

/**
 * Allows consumers to customize Datasource Result behaviour
 */
fun <D : Any, E : Any, F : Any, UseCaseError : Any> DataResponse<D, E>.doOnResponse(
    block: (D) -> UseCaseResult<F, UseCaseError>,
    error: (E) -> UseCaseResult<F, UseCaseError>
): UseCaseResult<F, UseCaseError> =
    when (this) {
        is DataResponse.Success -> block(this.data)
        is DataResponse.Error -> error(this.error)
    }

/**
 * Maps one UseCaseResult to another, and either lambda may switch the outcome, so a success can
 * yield an error and the reverse.
 */
fun <D : Any, GenericUseCaseError : Any, O : Any> UseCaseResult<D, GenericUseCaseError>.doOnResponse(
    blockSuccess: (D) -> UseCaseResult<O, GenericUseCaseError>,
    blockError: (GenericUseCaseError) -> UseCaseResult<O, GenericUseCaseError>
): UseCaseResult<O, GenericUseCaseError> =
    when (this) {
        is UseCaseResult.Success -> blockSuccess(this.data)
        is UseCaseResult.Error -> blockError(this.error)
    }

/**
 * Runs exactly one of the two lambdas and returns Unit, with nothing mapped.
 */
fun <D : Any, ServiceError : Any> UseCaseResult<D, ServiceError>.doOnResponseUseCase(
    blockSuccess: (D) -> Unit,
    blockError: (ServiceError) -> Unit
) =
    when (this) {
        is UseCaseResult.Success -> blockSuccess(this.data)
        is UseCaseResult.Error -> blockError(this.error)
    }

/**
 * Allows consumers to customize Datasource Result behaviour.
 * Also creates a default mapping for ErrorObj wrapped into a ServiceError.
 */
fun <R : Any, D : ResponseObject<R>, F : Any> DataResponse<D, ServiceError>.doOnResponseWithDefaultError(
    coreModuleDataStore: CoreModuleDataStore,
    block: (D) -> UseCaseResult<F, UseCaseError<UseCaseError<Any>>>
): UseCaseResult<F, UseCaseError<UseCaseError<Any>>> {
    if (this is DataResponse.Success) {
        val data = this.data
        // A non-null errorObj turns even a Success into an error. The body must then be a
        // BaseApiResponse, since the cast below supplies its headers to the ApiError.
        data.errorObj?.let { errorObj ->
            data as BaseApiResponse
            val error = ServiceError.ApiError(errorObj, data.headers) as ServiceError
            return UseCaseResult.Error(
                UseCaseError.RemoteServiceError(
                    error
                )
            )
        } ?: return block(data)
    } else if (this is DataResponse.Error) {
        val error = this.error
        if (error is ServiceError.ApiError &&
            error.errorObj.errorCode == "OAuthTokenInvalid"
        )
            // Only this error code expires the session, and the error is still returned as a
            // RemoteServiceError afterwards.
            coreModuleDataStore.sessionManagerStore.onSessionStatusChanged.postValue(
                SessionStatus.EXPIRED
            )
        return UseCaseResult.Error(UseCaseError.RemoteServiceError(error))
    }

    // Reached only if the receiver is neither Success nor Error.
    throw NoWhenBranchMatchedException()
}
