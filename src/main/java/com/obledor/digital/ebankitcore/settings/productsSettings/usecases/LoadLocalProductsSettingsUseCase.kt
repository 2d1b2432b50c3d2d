/*
 * Loads product settings from bundled JSON files, optionally overlays an app-specific file on the
 * core one, stores the result and returns it. `run` reads the core file through
 * `readProductsSettingsFile`, which converts the JSON models into the `Local*` objects. When
 * general settings name an app file, `mergeProductsSettings` reads that file too and combines the
 * two maps; otherwise the core settings are used alone. Both paths end in `saveProductsSettings`,
 * which persists the settings and wraps them in a success result.
 */
package com.obledor.digital.ebankitcore.settings.productsSettings.usecases

import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.readJsonFiles.inputs.ReadJsonInput
import com.obledor.digital.ebankitcore.readJsonFiles.objects.ReadJsonResponseType
import com.obledor.digital.ebankitcore.settings.productsSettings.objects.LocalProductType
import com.obledor.digital.ebankitcore.settings.productsSettings.objects.LocalProductsBalance
import com.obledor.digital.ebankitcore.settings.productsSettings.objects.LocalProductsPatterns
import com.obledor.digital.ebankitcore.settings.productsSettings.objects.LocalProductsSettings
import com.obledor.digital.ebankitcore.settings.productsSettings.objects.LocalShortcuts
import com.obledor.digital.ebankitcore.settings.productsSettings.outputs.LoadLocalProductsSettingsOutput
import com.obledor.digital.ebankitcore.settings.productsSettings.services.ProductsSettingsReadJsonService
import com.obledor.digital.ebankitcore.util.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoadLocalProductsSettingsUseCase(
    private val coreConfigurations: CoreConfigurations,
    private val coreModuleDataStore: CoreModuleDataStore,
    private val productsSettingsReadJsonService: ProductsSettingsReadJsonService,
) : UseCaseInteractor<ServiceInput, LoadLocalProductsSettingsOutput, UseCaseError<Any>>() {
    /**
     * `run` never reads the input, so every input is accepted.
     */
    override suspend fun validateInput(input: ServiceInput): Boolean {
        return true
    }

    /**
     * A failed read of the core file ends the use case with an internal error wrapped as
     * `RemoteServiceError`, even though the source is a local file. In that case nothing is saved.
     */
    override suspend fun run(input: ServiceInput): UseCaseResult<LoadLocalProductsSettingsOutput, UseCaseError<Any>> {
        val coreProductsSettingsResponse =
            readProductsSettingsFile("coreProductsSettings.json")
        return when (coreProductsSettingsResponse) {
            is ReadJsonResponseType.Error -> {
                UseCaseResult.Error(UseCaseError.RemoteServiceError(ServiceError.InternalError()))
            }

            is ReadJsonResponseType.Success -> {
                // The filename is null both when `generalSettings` is missing and when it has no
                // filename. Either way the core settings are saved without a merge.
                val appProductsSettingsFileName =
                    coreConfigurations.appConfigurations.generalSettings?.productsSettingsFilename
                if (appProductsSettingsFileName != null) {
                    mergeProductsSettings(
                        appProductsSettingsFileName,
                        coreProductsSettingsResponse.data
                    )
                } else {
                    saveProductsSettings(coreProductsSettingsResponse.data)
                }
            }
        }
    }

    /**
     * Collapses every failure into `ReadJsonResponseType.Error`: a `DataResponse.Error`, null data
     * or any thrown exception. Callers therefore only branch on two cases. The JSON read runs on
     * the IO dispatcher.
     */
    private suspend fun readProductsSettingsFile(filename: String): ReadJsonResponseType<LocalProductsSettings> {
        return try {
            coroutineScope {
                withContext(Dispatchers.IO) {
                    when (val productsSettingsResponse =
                        productsSettingsReadJsonService.readProductsSettingsJson(
                            ReadJsonInput(filename)
                        )) {
                        is DataResponse.Error -> ReadJsonResponseType.Error
                        is DataResponse.Success -> {
                            // A success without data counts as a failure. `return@withContext`
                            // leaves only the lambda and hands `Error` back as the function's
                            // result.
                            val productsSettings = productsSettingsResponse.data ?: return@withContext ReadJsonResponseType.Error
                            // `mapValues` keeps the file's product type keys unchanged, which the
                            // key-based merge in `mergeProductsSettings` depends on.
                            val productTypes = productsSettings.productSettings.productTypes.mapValues { entry ->
                                val value = entry.value
                                // Optional nested sections (`patterns`, `shortcuts`, `balances`)
                                // stay null when absent in the JSON instead of getting defaults.
                                LocalProductType(
                                    canBeMainProduct = value.canBeMainProduct,
                                    showStatus = value.showStatus,
                                    displayOrder = value.displayOrder,
                                    accessibilityResource = value.accessibilityResource,
                                    descriptionResource = value.descriptionResource,
                                    nameResource = value.nameResource,
                                    patterns = value.patterns?.let { pattern ->
                                        LocalProductsPatterns(
                                            formatGroup = pattern.formatGroup,
                                            formatReplacement = pattern.formatReplacement,
                                            mask = pattern.mask,
                                            maskCharacter = pattern.maskCharacter,
                                            accessibilityMaskedResource = pattern.accessibilityMaskedResource
                                        )
                                    },
                                    shortcuts = value.shortcuts?.let { shortcut ->
                                        LocalShortcuts(detailsFunctionality = shortcut.detailsFunctionality)
                                    },
                                    balances = value.balances?.map { balance ->
                                        LocalProductsBalance(
                                            componentIds = balance?.componentIds,
                                            type = balance?.type,
                                            resourceKey = balance?.resourceKey,
                                            isHighlighted = balance?.highlighted ?: false
                                        )
                                    }
                                )
                            }
                            ReadJsonResponseType.Success(
                                LocalProductsSettings(
                                    localProductTypes = productTypes
                                )
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // When the exception has no message, `toString()` logs the text "null".
            Logger.error("Error reading JSON file", e.message.toString())
            ReadJsonResponseType.Error
        }
    }


    private suspend fun mergeProductsSettings(
        filename: String,
        productSettings: LocalProductsSettings
    ): UseCaseResult<LoadLocalProductsSettingsOutput, UseCaseError<Any>> {
        // A failed read of the app file fails the whole use case, even though the core settings
        // were read successfully.
        val appProductsSettings = readProductsSettingsFile(filename)
        return when (appProductsSettings) {
            is ReadJsonResponseType.Error -> {
                UseCaseResult.Error(UseCaseError.RemoteServiceError(ServiceError.InternalError()))
            }

            is ReadJsonResponseType.Success -> {
                // App product types replace core product types that share the same key
                val mergedProductTypes =
                    productSettings.localProductTypes + appProductsSettings.data.localProductTypes
                // For example, core keys {A, B} plus app keys {B, C} give {A, B, C}. A and C come
                // through unchanged and B carries the app's value.
                val mergedProductsSettings = LocalProductsSettings(mergedProductTypes)
                saveProductsSettings(mergedProductsSettings)
            }
        }
    }

    private suspend fun saveProductsSettings(productsSettings: LocalProductsSettings): UseCaseResult<LoadLocalProductsSettingsOutput, UseCaseError<Any>> {
        // `coroutineScope` waits for the launched save to complete. The success result is
        // therefore returned only after storage finishes, and an exception from the save
        // propagates out of `run`.
        coroutineScope {
            launch {
                coreModuleDataStore.productSettingsStorage.saveProductSettings(productsSettings)
            }
        }
        // The output carries the same settings object that was just stored, so callers see exactly
        // what was persisted.
        return UseCaseResult.Success(LoadLocalProductsSettingsOutput(productsSettings))
    }
}
