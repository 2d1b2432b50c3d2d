/*
 * Declares the suspend contract that reads the disclaimers configuration from a JSON input and
 * returns either a DisclaimersDTO or a ServiceError.
 */
package com.obledor.digital.marketplacebaseui.disclaimers.navigation

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.readJsonFiles.inputs.ReadJsonInput

interface ReadDisclaimersConfigurationJson {
    suspend fun readDisclaimersConfigurationJson(input: ReadJsonInput): DataResponse<DisclaimersDTO, ServiceError>

}
