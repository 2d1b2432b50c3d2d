/*
 * Loads the product-list shortcut configuration from a JSON file and turns it into domain objects
 * for the UI. run picks the file name from the app configuration, falling back to a bundled
 * default, and asks ReadProductShortcutsJsonService to read it. It then either maps the parsed DTO
 * pages into ProductItemShortcuts or wraps the read error. No state is kept between calls beyond
 * the two injected collaborators.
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

class LoadProductListShortcutsListUseCase(
    private val readProductShortcutsJsonService: ReadProductShortcutsJsonService,
    private val coreConfigurations: CoreConfigurations
) : UseCaseInteractor<ServiceInput, LoadProductShortcutsListOutput, UseCaseError<Any>>() {

    companion object {
        /**
         * Default file name, used only when customProductListShortcutsFileName is null.
         */
        private const val productListFilename = "baseUIProductListShortcuts.json"
    }

    /**
     * Accepts every input, since run never reads the ServiceInput.
     */
    override suspend fun validateInput(input: ServiceInput): Boolean {
        return true
    }

    override suspend fun run(input: ServiceInput): UseCaseResult<LoadProductShortcutsListOutput, UseCaseError<Any>> {
        // Elvis fallback: only a null custom name selects the default file, and any non-null name
        // is passed to the service unchanged.
        val fileName = coreConfigurations.appConfigurations.customProductListShortcutsFileName ?: productListFilename
        val productListShortcutsDtoResponse = readProductShortcutsJsonService.readProductShortcutsListJson(
            ReadJsonInput(fileName)
        )

        return when (productListShortcutsDtoResponse) {
            is DataResponse.Success -> {
                val productList = productListShortcutsDtoResponse.data.mapToShortcutsList()
                UseCaseResult.Success(
                    LoadProductShortcutsListOutput(
                        productList
                    )
                )
            }
            is DataResponse.Error -> {
                // The service's error value is wrapped as RemoteServiceError, so a failed file
                // read reaches callers through the same error type as a remote call.
                UseCaseResult.Error(UseCaseError.RemoteServiceError(productListShortcutsDtoResponse.error))
            }
        }
    }

    /**
     * Maps each page one-to-one and in order. A page whose shortcutsList is null keeps null rather
     * than getting an empty list. For example, a page with two shortcut DTOs yields two
     * ProductShortcut entries, while a page with none listed yields shortcutsList = null. An empty
     * pages list gives an empty result that is still reported as success.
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
