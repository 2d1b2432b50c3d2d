/*
 * Builds the My Products widget settings list from JSON files and wraps it in a use case result.
 * run first reads the bundled base file, and only if that succeeds does it check the core
 * configurations for a custom file name. If a custom name is set, that file is read too and merged
 * over the base list by productId, with custom entries winning. A failed read of either file ends
 * the call with the same generic error.
 */
package com.obledor.digital.ebankitbaseui.configurationSettings.myProductsWidgetSettings.useCases

import com.obledor.digital.ebankitbaseui.configurationSettings.myProductsWidgetSettings.objects.MyProductsWidgetSetting
import com.obledor.digital.ebankitbaseui.configurationSettings.myProductsWidgetSettings.outputs.LoadMyProductsWidgetSettingsOutput
import com.obledor.digital.ebankitbaseui.configurationSettings.myProductsWidgetSettings.services.ReadMyProductsWidgetSettingsJsonService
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

class LoadMyProductsWidgetSettingsUseCase(
    private val readMyProductsWidgetSettingsJsonService: ReadMyProductsWidgetSettingsJsonService,
    private val coreConfigurations: CoreConfigurations
) : UseCaseInteractor<ServiceInput, LoadMyProductsWidgetSettingsOutput, UseCaseError<Any>>() {

    companion object {
        private const val BASE_UI_MY_PRODUCTS_WIDGET_SETTINGS_JSON = "baseUIMyProductsWidgetSettings.json"
    }

    /**
     * Every input passes validation; run never reads the input.
     */
    override suspend fun validateInput(input: ServiceInput): Boolean {
        return true
    }

    override suspend fun run(input: ServiceInput): UseCaseResult<LoadMyProductsWidgetSettingsOutput, UseCaseError<Any>> {
        // Any base file error ends the call here, so the custom file is never read.
        return when (val initialValuesJsonFileResponse = readJsonFilesAndReturnResponsePair(BASE_UI_MY_PRODUCTS_WIDGET_SETTINGS_JSON)) {
            ReadJsonResponseType.Error -> returnUseCaseError()
            is ReadJsonResponseType.Success -> {
                val initialValues = initialValuesJsonFileResponse.data

                // If generalSettings or the custom file name is null, the base list is returned
                // unchanged.
                coreConfigurations.appConfigurations.generalSettings?.customMyProductsWidgetSettingsFilename?.let { customMyProductsWidgetSettingsFilename ->
                    loadCustomValues(customMyProductsWidgetSettingsFilename, initialValues)
                } ?: returnUseCaseSuccess(initialValues)
            }
        }
    }

    /**
     * Runs on Dispatchers.IO. Any DataResponse.Error becomes a plain ReadJsonResponseType.Error,
     * so the cause of the failure is not passed on.
     */
    private suspend fun readJsonFilesAndReturnResponsePair(filename: String): ReadJsonResponseType<List<MyProductsWidgetSetting>> {
        return coroutineScope {
            withContext(Dispatchers.IO) {
                val readMyProductsWidgetSettingsJsonInput = ReadJsonInput(filename)
                // Read the file and map its DataResponse to a ReadJsonResponseType
                when (val readMyProductsWidgetSettingsJsonFileResponse = this@LoadMyProductsWidgetSettingsUseCase.readMyProductsWidgetSettingsJsonService.readMyProductsWidgetSettingsJson(readMyProductsWidgetSettingsJsonInput)) {
                    is DataResponse.Error -> ReadJsonResponseType.Error
                    is DataResponse.Success -> ReadJsonResponseType.Success(readMyProductsWidgetSettingsJsonFileResponse.data.myProductsWidgetSettings)
                }
            }
        }
    }

    private suspend fun loadCustomValues(filename: String, initialValues: List<MyProductsWidgetSetting>): UseCaseResult<LoadMyProductsWidgetSettingsOutput, UseCaseError<Any>> {
        // A failed custom read fails the whole call, even though the base list was already loaded.
        return when (val customValuesJsonFileResponse = readJsonFilesAndReturnResponsePair(filename)) {
            is ReadJsonResponseType.Error -> returnUseCaseError()
            is ReadJsonResponseType.Success -> {
                val finalResult = mergeSettings(initialValues, customValuesJsonFileResponse.data)
                returnUseCaseSuccess(finalResult)
            }
        }
    }

    private fun mergeSettings(
        initialValues: List<MyProductsWidgetSetting>,
        customValues: List<MyProductsWidgetSetting>?
    ) = if (customValues != null) {
        // agrupa os diversos itens da lista com o mesmo productId e depois faz um foreach para coletar um de cada um

        val list: MutableList<MyProductsWidgetSetting> = mutableListOf()

        // Custom items come before base items, so the first item in each group is the custom one
        // when both exist. groupBy keeps keys in the order they first appear. Example: custom
        // [A(c), C(c)] plus base [A(b), B(b)] gives A(c), C(c), B(b). Duplicate productIds within
        // one file also collapse to their first entry.
        for (item in (customValues + initialValues).groupBy { it.productId }) {
            list.add(item.value.first())
        }

        list
    } else {
        initialValues
    }


    private fun returnUseCaseError(): UseCaseResult<LoadMyProductsWidgetSettingsOutput, UseCaseError<Any>> {
        // Both base and custom read failures are reported as the same RemoteServiceError wrapping
        // InternalError.
        val useCaseError = UseCaseError.RemoteServiceError(ServiceError.InternalError())

        return UseCaseResult.Error(useCaseError)
    }

    private fun returnUseCaseSuccess(finalList: List<MyProductsWidgetSetting>): UseCaseResult<LoadMyProductsWidgetSettingsOutput, UseCaseError<Any>> {
        // The list is copied into a new mutable list for the output, so the merged list is not
        // shared with it.
        return UseCaseResult.Success(LoadMyProductsWidgetSettingsOutput(finalList.toMutableList()))
    }
}
