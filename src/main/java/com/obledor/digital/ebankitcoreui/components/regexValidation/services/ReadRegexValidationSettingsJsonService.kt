/*
 * Declares the contract for reading regex validation settings from a JSON file named by the input,
 * returning either the parsed settings object or a service error.
 */
package com.obledor.digital.ebankitcoreui.components.regexValidation.services

import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.readJsonFiles.inputs.ReadJsonInput
import com.obledor.digital.ebankitcoreui.components.regexValidation.objects.RegexValidationSettingsDTO

internal interface ReadRegexValidationSettingsJsonService {
    suspend fun readRegexValidationSettingsJson(input: ReadJsonInput): DataResponse<RegexValidationSettingsDTO, ServiceError>
}
