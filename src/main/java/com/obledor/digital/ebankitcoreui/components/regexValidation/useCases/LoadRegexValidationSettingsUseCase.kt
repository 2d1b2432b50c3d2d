/*
 * Loads the regex validation settings: run picks a filename from the app configuration or the
 * bundled default, asks the JSON service to read it, and on success maps the returned object into
 * domain settings wrapped in the output type. A service error is passed on as a remote service
 * error instead. The service result is the only data that flows through; nothing is kept between
 * calls.
 */
package com.obledor.digital.ebankitcoreui.components.regexValidation.useCases

import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.readJsonFiles.inputs.ReadJsonInput
import com.obledor.digital.ebankitcoreui.components.regexValidation.objects.Regex
import com.obledor.digital.ebankitcoreui.components.regexValidation.objects.RegexValidationComponent
import com.obledor.digital.ebankitcoreui.components.regexValidation.objects.RegexValidationSettings
import com.obledor.digital.ebankitcoreui.components.regexValidation.objects.RegexValidationSettingsDTO
import com.obledor.digital.ebankitcoreui.components.regexValidation.outputs.LoadRegexValidationSettingsOutput
import com.obledor.digital.ebankitcoreui.components.regexValidation.services.ReadRegexValidationSettingsJsonService

internal class LoadRegexValidationSettingsUseCase(
    private var readRegexValidationSettingsJsonService: ReadRegexValidationSettingsJsonService,
    private val coreConfigurations: CoreConfigurations,
) : UseCaseInteractor<ServiceInput, LoadRegexValidationSettingsOutput, UseCaseError<Any>>() {

    override suspend fun run(input: ServiceInput): UseCaseResult<LoadRegexValidationSettingsOutput, UseCaseError<Any>> {

        // Null when generalSettings is missing or has no custom filename; both cases lead to the
        // default name in the companion object.
        val customRegexValidationSettingsFilename =
            coreConfigurations.appConfigurations.generalSettings?.customRegexValidationSettingsFilename

        // Falls back to the bundled settings file when no custom file is configured
        return when (val result = readRegexValidationSettingsJsonService.readRegexValidationSettingsJson(ReadJsonInput(
            filename = customRegexValidationSettingsFilename ?: regexValidationSettingsFilename
        ))) {
            is DataResponse.Success -> {
                val regexValidationSettings = mapToRegexValidationSettings(result.data)
                UseCaseResult.Success(LoadRegexValidationSettingsOutput(regexValidationSettings))
            }

            is DataResponse.Error -> UseCaseResult.Error(UseCaseError.RemoteServiceError(result.error))
        }
    }

    /**
     * Rebuilds the object tree one to one: each component keeps its viewId, and each validation
     * becomes a Regex (the package's own type, not Kotlin's) with its translation key, pattern and
     * ruleId; list order is kept, and an empty component list yields empty settings.
     */
    private fun mapToRegexValidationSettings(settingsDto: RegexValidationSettingsDTO): RegexValidationSettings {
        return RegexValidationSettings(settingsDto.components.map { componentDto ->
            RegexValidationComponent(
                viewId = componentDto.viewId,
                validations = componentDto.validations.map { validationDto ->
                    Regex(
                        translationKey = validationDto.translationKey,
                        regex = validationDto.regex,
                        ruleId = validationDto.ruleId
                    )
                }
            )
        })
    }

    /**
     * Accepts every input, since run reads only the configuration and not the input's contents.
     */
    override suspend fun validateInput(input: ServiceInput): Boolean = true

    companion object {
        /**
         * Default file read when no custom filename is configured.
         */
        private const val regexValidationSettingsFilename: String = "baseRegexValidationSettings.json"
    }
}
