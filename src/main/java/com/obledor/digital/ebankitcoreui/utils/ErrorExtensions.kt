/*
 * Turns service and use-case failures into an Error made of a code and a message. processError
 * sorts a UseCaseError by kind. For a remote failure it checks offline first, then forced date,
 * and otherwise falls back to getSimplifiedError.
 */
package com.obledor.digital.ebankitcoreui.utils

import android.content.Context
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcoreui.R
import net.openid.appauth.AuthorizationException

const val API_ERROR_CODE_OTP_WRONG = "USER:0117"
const val OTP = "otp"

/**
 * Returns the error's runtime class with a message: backend text for InternalError and ApiError, a
 * fixed English sentence for HttpError, and null for NoResult and Timeout.
 */
fun ServiceError.getSimplifiedError(context: Context): Pair<Class<out ServiceError>, String?> {
    val message = when (this) {
        // TODO check if it comes from backend
        is ServiceError.InternalError -> this.errorMessage
        // TODO check if this error is presented to the user
        is ServiceError.HttpError -> "We apologize but at the moment it is not possible to satisfy your request"
        is ServiceError.NoResult -> null
        is ServiceError.Timeout -> null
        // TODO how to handle different ApiErrors
        is ServiceError.ApiError -> this.errorObj.message
    }
    return this.javaClass to message
}

/**
 * Returns null only for Other when no block is given.
 */
fun UseCaseError<*>.processError(context: Context, block: ((raw: Any) -> String)?): Error? {
    return when (this) {
        is UseCaseError.InvalidInput -> Error(ErrorCodes.Generic, "INVALID INPUT")
        is UseCaseError.PermissionRequired -> Error(ErrorCodes.Generic, "PERMISSION REQUIRED")
        is UseCaseError.RemoteServiceError -> {
            // Check if error is COREOFFLINE
            val offlineError = serviceError as? ServiceError.HttpError
            // Offline needs an exact, case-sensitive message match and is checked before any other
            // remote case.
            if (offlineError?.message == "COREOFFLINE") {
                return Error(ErrorCodes.Offline, context.getString(R.string.offline_loginMessage))
            }

            val apiError = serviceError as? ServiceError.ApiError
            val errorCode = apiError?.errorObj?.errorCode
            // Its message comes from AppAuth's generic OTHER description, not from the backend.
            if (errorCode == "DateForced") {
                return Error(
                    ErrorCodes.DateForced,
                    AuthorizationException.AuthorizationRequestErrors.OTHER.errorDescription,
                )
            }
            val rawMessage = serviceError.getSimplifiedError(context)
            return Error(ErrorCodes.Generic, rawMessage.second)
        }

        is UseCaseError.Other -> {
            block?.let {
                val rawMessage = it.invoke(error as Any)
                // Any rendered text containing lowercase otp, e.g. "Invalid otp", becomes
                // RequestOTP.
                return if (rawMessage.contains(OTP)) {
                    Error(ErrorCodes.RequestOTP, rawMessage)
                } else {
                    Error(ErrorCodes.Generic, rawMessage)
                }
            }
            return null
        }
    }
}
