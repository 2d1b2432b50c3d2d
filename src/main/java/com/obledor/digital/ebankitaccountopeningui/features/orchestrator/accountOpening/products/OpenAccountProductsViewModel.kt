/*
 * Backs the product-selection step of the account-opening orchestrator. mapToOutput posts Loading,
 * parses the step's additional info and then fetches publishing contents for the product module in
 * a coroutine. Every product in the parsed product list becomes one OpenAccountProductItem that
 * merges the matching content with any pending process. If the fetch fails or returns no result,
 * placeholder items are posted with hasContents false instead. getFinalResult turns the chosen
 * product id into the step's JSON body.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.products

import androidx.lifecycle.viewModelScope

import com.obledor.digital.ebankitaccountopeningui.R
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitpublishing.features.domain.outputs.publishing.Content
import com.obledor.digital.ebankitpublishing.features.remote.api.publishing.PublishingApiService
import com.obledor.digital.ebankitpublishing.features.remote.serviceInputs.publishing.GetContentByModuleServiceInput
import com.obledor.digital.ebankitpublishing.features.useCases.GetContentByModuleUseCase

import kotlinx.coroutines.launch

open class OpenAccountProductsViewModel(
    private val publishingApiService: PublishingApiService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<OpenAccountProductsBody, OpenAccountProductsAdditionalInfo>(
    navigationUiInformation, coreConfigurations, coreModuleDataStore
) {
    companion object {
        private const val PUBLISHING_MODULE = "PRODUCTSUBSCRIPTION"
        private const val CONTENT_ID_PREFIX = "PRD_"
    }

    /**
     * Set by mapToOutput before the fetch starts, and read later from the coroutine; while it is
     * null, both the content and the fallback paths post an empty list.
     */
    private var additionalInfo: OpenAccountProductsAdditionalInfo? = null

    var currentPosition: Int = 0

    override fun mapToOutput() {
        _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Loading)

        // Must come before getPublishingData, because the item lists are built from this parsed
        // product list.
        additionalInfo = getParsedAdditionalInfo()
        getPublishingData()
    }

    /**
     * Builds a body with the product id and a fixed true flag and serializes it with the base
     * class's JSON helper; for example, product 4 yields the JSON of OpenAccountProductsBody(4,
     * true).
     */
    fun getFinalResult(productId: Int): String {
        val body = OpenAccountProductsBody(productId, true)
        return parseBodyToJson(body)
    }

    protected open fun getPublishingData() {
        viewModelScope.launch {
            val result = GetContentByModuleUseCase(publishingApiService, coreModuleDataStore)
                .invoke(GetContentByModuleServiceInput(PUBLISHING_MODULE))
            when (result) {
                is UseCaseResult.Success -> {
                    // A success with a null result falls through to the placeholder path, exactly
                    // like an error.
                    result.data.result?.let { contents ->
                        val uiItemsList = mutableListOf<OpenAccountProductItem>()

                        // Items follow the order of the additional-info product list, not the
                        // order of the contents; products with no matching content still appear,
                        // with placeholder text.
                        additionalInfo?.productList?.forEach {
                            uiItemsList.add(
                                getUIDataForProductId(
                                    it.productId,
                                    contents,
                                    it.allowMultiple,
                                    getProcessForProductId(it.productId)
                                )
                            )
                        }

                        _orchestratorStepOutput.postValue(
                            ViewModelOutputUIModel.Content(
                                OpenAccountProductsUIData(uiItemsList, true)
                            )
                        )
                    } ?: run {
                        returnMockedData()
                    }


                }

                is UseCaseResult.Error -> {
                    val error = result.error
                    // The error value is not used; the user sees the placeholder list flagged with
                    // hasContents false.
                    returnMockedData()
                }
            }
        }
    }

    protected open fun getUIDataForProductId(
        productId: Int,
        contents: List<Content>?,
        allowMultiple: Boolean,
        processId: Int?
    ): OpenAccountProductItem {
        // The default item uses the bundled icon and localized placeholder strings; the strings
        // are null when viewContext is null.
        var openAccountProductItem = OpenAccountProductItem(
            iconResource = R.drawable.ic_pub_large,
            url = null,
            title = viewContext?.getString(R.string.openAccount_productNamePlaceholder),
            description = viewContext?.getString(R.string.openAccount_productDescriptionPlaceholder),
            detailsLink = null,
            productItemId = productId,
            allowMultiple = allowMultiple,
            processId = processId
        )

        // Content ids carry the product id after the prefix; the last matching content wins
        contents?.forEach { content ->
            content.id?.let { id ->
                if (id.contains(CONTENT_ID_PREFIX)) {
                    // Any id containing the prefix must become a plain integer once every
                    // occurrence of the prefix is removed, e.g. "PRD_12" gives 12. Otherwise the
                    // content is ignored.
                    id.replace(CONTENT_ID_PREFIX, "").toIntOrNull()?.let { idProduct ->
                        if (idProduct == productId)
                            // The matched item keeps the bundled icon as the image fallback while
                            // taking its URL, title, description and link from the content; for
                            // example, with content ids PRD_3 and PRD_7, product 7 gets PRD_7's
                            // data.
                            openAccountProductItem = OpenAccountProductItem(
                                iconResource = R.drawable.ic_pub_large,
                                url = content.large,
                                title = content.title,
                                description = content.description,
                                detailsLink = content.hyperlink,
                                productItemId = productId,
                                allowMultiple = allowMultiple,
                                processId = processId
                            )
                    }
                }
            }
        }

        return openAccountProductItem
    }

    /**
     * Builds the same per-product list as the success path but passes no contents, so every item
     * is a placeholder.
     */
    private fun returnMockedData() {
        val uiItemsList = mutableListOf<OpenAccountProductItem>()
        additionalInfo?.productList?.forEach { responseProduct ->
            uiItemsList.add(
                getUIDataForProductId(
                    responseProduct.productId,
                    null,
                    responseProduct.allowMultiple,
                    getProcessForProductId(responseProduct.productId)
                )
            )

        }

        _orchestratorStepOutput.postValue(
            ViewModelOutputUIModel.Content(
                OpenAccountProductsUIData(uiItemsList, false)
            )
        )
    }

    private fun getProcessForProductId(productId: Int): Int? {
        // Takes the first pending process with the same product id; for example, entries (5, 9)
        // and (5, 11) give 9 for product 5, and a product with no entry gets null.
        return additionalInfo?.pendingProcessesList?.firstOrNull { responsePendingProcess ->
            responsePendingProcess.productId == productId
        }?.processId
    }

    open class OpenAccountProductsUIData(
        val listContents: List<OpenAccountProductItem>,
        val hasContents: Boolean
    ) : BaseOrchestratorStepOutput {

        /**
         * Equality compares the item list and the flag, so two outputs built from equal items
         * count as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OpenAccountProductsUIData) return false
            if (listContents != other.listContents) return false
            if (hasContents != other.hasContents) return false
            return true
        }

    }
}
