package com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.orchestratorBase.objects.output

import android.content.Context
import com.obledor.digital.ebankitapiauthenticationui.R
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcoreui.utils.ErrorCodes

/**
 * Builds error alerts for the login flow. Each one uses the same string for title and message, and
 * both are null when context is null.
 */
object ApiAuthenticationError {

    fun genericError(context: Context?): EbkTopAlertData = EbkTopAlertData(
        alertType = EbkTopAlertType.Error,
        showBottomAction = true,
        title = context?.getString(R.string.preLogin_error),
        message = context?.getString(R.string.preLogin_error)
    )

    fun requestOtpError(context: Context?): EbkTopAlertData = EbkTopAlertData(
        alertType = EbkTopAlertType.Error,
        showBottomAction = true,
        title = context?.getString(R.string.ids_loginOtpErrorMessage),
        message = context?.getString(R.string.ids_loginOtpErrorMessage)
    )

    fun offlineError(context: Context?): EbkTopAlertData = EbkTopAlertData(
        alertType = EbkTopAlertType.Error,
        showBottomAction = true,
        title = context?.getString(R.string.offline_loginMessage),
        message = context?.getString(R.string.offline_loginMessage)
    )

    /**
     * Only this one and redefinePassword set sharedCode. The others leave it at EbkTopAlertData's
     * default.
     */
    fun dateForced(context: Context?): EbkTopAlertData = EbkTopAlertData(
        alertType = EbkTopAlertType.Error,
        showBottomAction = true,
        title = context?.getString(R.string.general_dateError),
        message = context?.getString(R.string.general_dateError),
        sharedCode = ErrorCodes.DateForced
    )

    fun redefinePassword(context: Context?): EbkTopAlertData = EbkTopAlertData(
        alertType = EbkTopAlertType.Error,
        showBottomAction = true,
        title = context?.getString(R.string.ids_loginPasswordChangeErrorMessage),
        message = context?.getString(R.string.ids_loginPasswordChangeErrorMessage),
        sharedCode = ErrorCodes.RedefinePassword
    )
}
