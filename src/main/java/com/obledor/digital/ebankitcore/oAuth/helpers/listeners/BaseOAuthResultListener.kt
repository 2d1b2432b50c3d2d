/*
 * Shared error callback for OAuth result listeners; being Serializable lets instances travel as
 * Serializable values.
 */
package com.obledor.digital.ebankitcore.oAuth.helpers.listeners

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.ErrorObj
import java.io.Serializable

interface BaseOAuthResultListener : Serializable {

    fun onError(errorObj: ErrorObj?, errorMessage: String?)

}
