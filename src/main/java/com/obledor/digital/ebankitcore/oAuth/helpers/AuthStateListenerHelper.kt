package com.obledor.digital.ebankitcore.oAuth.helpers

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.ErrorCodeConstants
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.ErrorObj
import com.obledor.digital.ebankitcore.oAuth.helpers.listeners.BaseOAuthResultListener

/**
 * Reports to a listener that something OAuth needs is not there yet.
 */
internal object AuthStateListenerHelper {

    fun notifyMissingValue(listener: BaseOAuthResultListener, missingValue: String) {
        val errorObj = ErrorObj(
            String.format("Is necessary define %s to use oauth", missingValue),
            ErrorCodeConstants.NecessaryConfigsMissing
        )
        listener.onError(errorObj, errorObj.message)
    }
}

/**
 * The public manager's name for the same report.
 */
internal object AuthErrorReporter {

    fun report(listener: BaseOAuthResultListener, missingValue: String) =
        AuthStateListenerHelper.notifyMissingValue(listener, missingValue)
}
