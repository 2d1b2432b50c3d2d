/*
 * Loads the product-overview shortcut configuration from JSON and converts it to the same
 * ProductItemShortcuts output as the product-list use case, differing only in the configuration
 * key and default file it reads. run resolves the file name and delegates reading to
 * ReadProductShortcutsJsonService. It then branches on the DataResponse: success is mapped page by
 * page, and failure is passed on as a use-case error. Nothing is cached, so each run calls the
 * service again.
 */
package com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.useCases

import com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.objects.ProductItemShortcuts
import com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.objects.ProductShortcut
import com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.objects.ProductShortcutsListDTO
import com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.outputs.LoadProductShortcutsListOutput
import com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.services.ReadProductShortcutsJsonService
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.readJsonFiles.inputs.ReadJsonInput

class LoadProductOverviewShortcutsListUseCase(
    private val readProductShortcutsJsonService: ReadProductShortcutsJsonService,
    private val coreConfigurations: CoreConfigurations
) : UseCaseInteractor<ServiceInput, LoadProductShortcutsListOutput, UseCaseError<Any>>() {

    companion object {
        /**
         * Bundled default, used whenever customProductOverviewShortcutsFileName is null.
         */
        private const val productOverviewFilename = "baseUIProductOverviewShortcuts.json"
    }

    /**
     * Always true, because run uses nothing from the input.
     */
    override suspend fun validateInput(input: ServiceInput): Boolean {
        return true
    }

    override suspend fun run(input: ServiceInput): UseCaseResult<LoadProductShortcutsListOutput, UseCaseError<Any>> {
        // Only null triggers the default; a configured name is used exactly as given.
        val fileName = coreConfigurations.appConfigurations.customProductOverviewShortcutsFileName ?: productOverviewFilename
        val productOverviewShortcutsDtoResponse = readProductShortcutsJsonService.readProductShortcutsListJson(
            ReadJsonInput(fileName)
        )

        return when (productOverviewShortcutsDtoResponse) {
            is DataResponse.Success -> {
                val productOverviewList = productOverviewShortcutsDtoResponse.data.mapToShortcutsList()
                UseCaseResult.Success(
                    LoadProductShortcutsListOutput(
                        productOverviewList
                    )
                )
            }
            is DataResponse.Error -> {
                // Failure keeps the service's error payload, wrapped as RemoteServiceError.
                UseCaseResult.Error(UseCaseError.RemoteServiceError(productOverviewShortcutsDtoResponse.error))
            }
        }
    }

    /**
     * Keeps page order and count, and each shortcut DTO copies its five fields unchanged. A null
     * shortcutsList stays null. For example, pages [A with 3 shortcuts, B with null] map to two
     * items: A with 3 ProductShortcut entries, and B with shortcutsList = null.
     */
    private fun ProductShortcutsListDTO.mapToShortcutsList(): List<ProductItemShortcuts> {
        return this.pages.map {
            ProductItemShortcuts(
                productTypeId = it.productTypeId,
                shortcutsList = it.shortcutsList?.map { shortcutDto ->
                    ProductShortcut(
                        shortcutNameResource = shortcutDto.shortcutNameResource,
                        shortcutAccessibilityNameResource = shortcutDto.shortcutAccessibilityNameResource,
                        shortcutIconResourceKey = shortcutDto.shortcutIconResourceKey,
                        destinationPageId = shortcutDto.destinationPageId,
                        transactionId = shortcutDto.transactionId
                    )
                }
            )
        }
    }
}
