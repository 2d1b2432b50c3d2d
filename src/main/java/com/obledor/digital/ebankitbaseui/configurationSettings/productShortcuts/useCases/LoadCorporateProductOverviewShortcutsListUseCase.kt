/*
 * Loads the corporate product-overview shortcut configuration from a JSON file and maps it into
 * the UI's shortcut objects. run resolves the file name and has ReadProductShortcutsJsonService
 * read and parse it. A successful parse goes through mapToShortcutsList and comes back wrapped in
 * LoadProductShortcutsListOutput. A failed read comes back as a RemoteServiceError carrying the
 * service's error. Only the two injected dependencies are held, so calls share no other state.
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

class LoadCorporateProductOverviewShortcutsListUseCase(
    private val readProductShortcutsJsonService: ReadProductShortcutsJsonService,
    private val coreConfigurations: CoreConfigurations): UseCaseInteractor<ServiceInput, LoadProductShortcutsListOutput, UseCaseError<Any>>() {

    companion object{
        /**
         * Fallback file name, read only when customCorporateProductOverviewShortcutsFileName in
         * the app configuration is null.
         */
        private const val productOverviewFilename = "accountGroupsUIProductOverviewShortcuts.json"
    }

    /**
     * Always returns true without looking at the input, and run ignores the ServiceInput as well.
     */
    override suspend fun validateInput(input: ServiceInput): Boolean {
        return true
    }

    override suspend fun run(input: ServiceInput): UseCaseResult<LoadProductShortcutsListOutput, UseCaseError<Any>> {
        // When the custom overview file name is configured it wins; when it is null, the read
        // targets accountGroupsUIProductOverviewShortcuts.json instead.
        val response = readProductShortcutsJsonService.readProductShortcutsListJson(
            ReadJsonInput(
                (coreConfigurations.appConfigurations.customCorporateProductOverviewShortcutsFileName
                    ?: productOverviewFilename)
            )
        )
        // As an expression without an else branch, this when must list every DataResponse case, so
        // adding a subtype means adding a branch here.
        return when(response){

            is DataResponse.Success -> {
                UseCaseResult.Success(LoadProductShortcutsListOutput(mapToShortcutsList(response.data)))
            }

            is DataResponse.Error -> {
                // The service error is kept as it is and only wrapped, so callers see the same
                // error value the read produced.
                UseCaseResult.Error(UseCaseError.RemoteServiceError(response.error))
            }
        }
    }

    /**
     * Maps each page to one ProductItemShortcuts in the same order and copies the five shortcut
     * fields directly. A null shortcutsList stays null instead of becoming empty, and no pages
     * means an empty list. For example, three pages where only the first has shortcuts give three
     * items, the last two with shortcutsList null.
     */
    private fun mapToShortcutsList(productShortcutsList: ProductShortcutsListDTO): List<ProductItemShortcuts> {
        return productShortcutsList.pages.map {
            ProductItemShortcuts(
                productTypeId = it.productTypeId,
                shortcutsList = it.shortcutsList?.map { shortcut ->
                    ProductShortcut(
                        shortcutNameResource = shortcut.shortcutNameResource,
                        shortcutAccessibilityNameResource = shortcut.shortcutAccessibilityNameResource,
                        shortcutIconResourceKey = shortcut.shortcutIconResourceKey,
                        destinationPageId = shortcut.destinationPageId,
                        transactionId = shortcut.transactionId,
                    )
                }
            )
        }
    }

}
