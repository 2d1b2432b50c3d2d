/*
 * Builds the top-alert data for each login error case. Every builder makes an Error alert with its
 * icon shown. Each one uses the same string resource for both title and message, so a null context
 * leaves both texts null.
 */
package com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.orchestratorBase.objects.output

import android.content.Context
import com.obledor.digital.ebankitapiauthenticationui.R
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcoreui.utils.ErrorCodes

object ApiAuthenticationError {

    fun genericError(context: Context?): EbkTopAlertData = EbkTopAlertData(
        topAlertType = EbkTopAlertType.Error,
        iconVisibility = true,
        titleText = context?.getString(R.string.preLogin_error),
        messageText = context?.getString(R.string.preLogin_error)
    )

    fun requestOtpError(context: Context?): EbkTopAlertData = EbkTopAlertData(
        topAlertType = EbkTopAlertType.Error,
        iconVisibility = true,
        titleText = context?.getString(R.string.ids_loginOtpErrorMessage),
        messageText = context?.getString(R.string.ids_loginOtpErrorMessage)
    )

    fun offlineError(context: Context?): EbkTopAlertData = EbkTopAlertData(
        topAlertType = EbkTopAlertType.Error,
        iconVisibility = true,
        titleText = context?.getString(R.string.offline_loginMessage),
        messageText = context?.getString(R.string.offline_loginMessage)
    )

    /**
     * Unlike the first three builders, this one and redefinePassword also set a tag from
     * ErrorCodes, so alerts that share a type can still be told apart.
     */
    fun dateForced(context: Context?): EbkTopAlertData = EbkTopAlertData(
        topAlertType = EbkTopAlertType.Error,
        iconVisibility = true,
        titleText = context?.getString(R.string.general_dateError),
        messageText = context?.getString(R.string.general_dateError),
        tag = ErrorCodes.DateForced
    )

    fun redefinePassword(context: Context?): EbkTopAlertData = EbkTopAlertData(
        topAlertType = EbkTopAlertType.Error,
        iconVisibility = true,
        titleText = context?.getString(R.string.ids_loginPasswordChangeErrorMessage),
        messageText = context?.getString(R.string.ids_loginPasswordChangeErrorMessage),
        tag = ErrorCodes.RedefinePassword
    )
}
