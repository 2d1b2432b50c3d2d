/*
 * Builds the product cards widget settings by reading a base JSON settings file and, when the app
 * configuration names a custom file, merging that file over it. run reads the base file first; a
 * failed read ends in an error, and a missing custom filename returns the base list unchanged.
 * Otherwise loadCustomValues reads the custom file and mergeSettings combines both lists by
 * product id. All file reads go through the injected service on the IO dispatcher, and every
 * outcome is wrapped by the two return helpers.
 */
package com.obledor.digital.ebankitbaseui.configurationSettings.productCardsWidgetSettings.useCases

import com.obledor.digital.ebankitbaseui.configurationSettings.productCardsWidgetSettings.objects.ProductCardsWidgetSetting
import com.obledor.digital.ebankitbaseui.configurationSettings.productCardsWidgetSettings.objects.ProductCardsWidgetSettingsList
import com.obledor.digital.ebankitbaseui.configurationSettings.productCardsWidgetSettings.outputs.LoadProductCardsWidgetSettingsOutput
import com.obledor.digital.ebankitbaseui.configurationSettings.productCardsWidgetSettings.services.ReadProductCardsWidgetSettingsJsonService
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.readJsonFiles.inputs.ReadJsonInput
import com.obledor.digital.ebankitcore.readJsonFiles.objects.ReadJsonResponseType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class LoadProductCardsWidgetSettingsUseCase(
    private val readProductCardsWidgetSettingsJsonService: ReadProductCardsWidgetSettingsJsonService,
    private val coreConfigurations: CoreConfigurations
) : UseCaseInteractor<ServiceInput, LoadProductCardsWidgetSettingsOutput, UseCaseError<Any>>() {

    companion object {
        /**
         * Base file that is always read first; the custom file is only ever layered on top of it.
         */
        private const val BASE_UI_PRODUCTS_CARDS_WIDGET_SETTINGS_JSON = "baseUIProductCardsWidgetSettings.json"
    }

    /**
     * Input is accepted unconditionally and run never reads it; the filenames come from this class
     * and from the configuration.
     */
    override suspend fun validateInput(input: ServiceInput) = true

    override suspend fun run(input: ServiceInput): UseCaseResult<LoadProductCardsWidgetSettingsOutput, UseCaseError<Any>> {
        // If the base read fails, the custom file is never attempted.
        return when (val initValues = readJsonFilesAndReturnResponsePair(
            BASE_UI_PRODUCTS_CARDS_WIDGET_SETTINGS_JSON)) {
            ReadJsonResponseType.Error -> returnUseCaseError()
            is ReadJsonResponseType.Success -> {
                // generalSettings may be null, which is treated the same as having no custom
                // filename.
                val customValuesFn = coreConfigurations.appConfigurations.generalSettings?.customProductCardsWidgetSettingsFilename

                if (customValuesFn == null) {
                    returnUseCaseSuccess(initValues.data)
                } else {
                    // Filter for duplicates products
                    loadCustomValues(customValuesFn, initValues.data) ?: returnUseCaseSuccess(
                        initValues.data
                    )
                }
            }
        }
    }

    private suspend fun readJsonFilesAndReturnResponsePair(filename: String)
    : ReadJsonResponseType<List<ProductCardsWidgetSetting>> {
        return coroutineScope {
            withContext(Dispatchers.IO) {
                val response = readProductCardsWidgetSettingsJsonService.readProductCardsWidgetSettingsJson(
                    ReadJsonInput(filename)
                )

                // The Success branch casts the payload to ProductCardsWidgetSettingsList, so any
                // other payload type throws a ClassCastException instead of returning Error.
                when (response) {
                    is DataResponse.Error -> ReadJsonResponseType.Error
                    is DataResponse.Success -> ReadJsonResponseType.Success(
                        (response.data as ProductCardsWidgetSettingsList).productCardsWidgetSettings
                    )
                }
            }
        }

    }

    /**
     * A failed custom read turns the whole result into an error, even though the base values
     * loaded successfully.
     */
    private suspend fun loadCustomValues(
        filename: String,
        initialValues: List<ProductCardsWidgetSetting>
    ) = when (val customValues = readJsonFilesAndReturnResponsePair(filename)) {
        is ReadJsonResponseType.Error -> returnUseCaseError()
        is ReadJsonResponseType.Success -> returnUseCaseSuccess(
            mergeSettings(initialValues, customValues.data)
        )
    }

    /**
     * Because groupBy keeps keys in first-seen order, custom [A2, C] with initial [A1, B] gives
     * [A2, C, A1, B], then [A2, C, B]. Duplicate ids within either list are also reduced to their
     * first entry. A null custom list returns the initial list as is, duplicates included.
     */
    private fun mergeSettings(
        initialValues: List<ProductCardsWidgetSetting>,
        customValues: List<ProductCardsWidgetSetting>?
    ): List<ProductCardsWidgetSetting> {

        // Custom entries come first, so they win over initial ones with the same product id
        return customValues?.plus(initialValues)?.groupBy {
            it.productId
        }?.map {
            it.value.first()
        } ?: initialValues
    }

    /**
     * Every failure, whatever its cause, is reported as a remote service internal error.
     */
    private fun returnUseCaseError(): UseCaseResult<LoadProductCardsWidgetSettingsOutput, UseCaseError<Any>> =
        UseCaseResult.Error(UseCaseError.RemoteServiceError(ServiceError.InternalError()))

    /**
     * The final list is copied into a new mutable list before being wrapped in the output.
     */
    private fun returnUseCaseSuccess(finalList: List<ProductCardsWidgetSetting>): UseCaseResult<LoadProductCardsWidgetSettingsOutput, UseCaseError<Any>> =
        UseCaseResult.Success(LoadProductCardsWidgetSettingsOutput(finalList.toMutableList()))
}
