/*
 * Reads regex validation settings by handing the input's filename, a Gson type for the settings
 * object and the held Android context to a shared JSON helper.
 */
package com.obledor.digital.ebankitcoreui.components.regexValidation.services

import android.content.Context
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.readJsonFiles.inputs.ReadJsonInput
import com.obledor.digital.ebankitcore.util.readJsonAndParseResponse
import com.obledor.digital.ebankitcoreui.components.regexValidation.objects.RegexValidationSettingsDTO
import com.google.gson.reflect.TypeToken

internal class ReadRegexValidationSettingsJsonServiceImpl(
    private val context: Context,
) : ReadRegexValidationSettingsJsonService {
    /**
     * The anonymous TypeToken subclass keeps the generic type available at runtime for Gson; the
     * helper's response is returned unchanged.
     */
    override suspend fun readRegexValidationSettingsJson(input: ReadJsonInput): DataResponse<RegexValidationSettingsDTO, ServiceError> =
        readJsonAndParseResponse<RegexValidationSettingsDTO>(input.filename, object : TypeToken<RegexValidationSettingsDTO>() {}.type, context)
}
