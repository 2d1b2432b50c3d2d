/*
 * Loads external campaigns through a use case and publishes the outcome as a UI model that
 * observers read from campaignOutput. getCampaignData builds the service input from positions,
 * filters and the area flag, then runs the use case inside viewModelScope. It posts either Content
 * carrying a CampaignData or Error(true) to the private _campaignDataOutput. toCampaignData turns
 * the use case output into that CampaignData using only the first content of the first campaign.
 */
package com.obledor.digital.ebankitcoreui.components.campaign

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitbase.features.domain.outputs.campaigns.GetCampaignsExternalOutput
import com.obledor.digital.ebankitbase.features.remote.api.campaigns.CampaignsService
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.campaigns.GetCampaignsExternalServiceInput
import com.obledor.digital.ebankitbase.features.useCases.campaigns.GetCampaignsExternalUseCase
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.components.campaign.objects.CampaignData
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import kotlinx.coroutines.launch

/**
 * campaignsService is kept so each call can build its own use case; the other three dependencies
 * go straight to the base class.
 */
open class CampaignWidgetViewModel(
    private val campaignsService: CampaignsService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

        /**
         * The private event holds every result, and campaignOutput exposes it as read-only
         * LiveData, so only this class can post.
         */
        private val _campaignDataOutput = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
        val campaignOutput: LiveData<ViewModelOutputUIModel<*, *, *>> = _campaignDataOutput

        /**
         * Each call launches its own coroutine, so overlapping calls can post results in any
         * order. isFromPrivateArea defaults to true, which selects Private authentication.
         */
        open fun getCampaignData(
            positions: List<Int>,
            filteredMap: Map<String, String>,
            isFromPrivateArea: Boolean = true
        ) {
            viewModelScope.launch {

                // coreModuleDataStore here is the base class member, because the constructor
                // parameter of the same name is not a property.
                val getCampaignExtUseCase =
                    GetCampaignsExternalUseCase(campaignsService, coreModuleDataStore)
                val inputData = GetCampaignsExternalServiceInput(
                    if (isFromPrivateArea) AuthenticationType.Private else AuthenticationType.Public,
                    positions = positions,
                    filterInputData = filteredMap
                )

                when (val result = getCampaignExtUseCase(inputData)) {
                    is UseCaseResult.Success -> {
                        val output = result.data
                        val campaigns = output.campaigns
                        // Error is posted for null or empty campaigns, or an empty first content
                        // list; if content is null, null == true is false, so Content is posted
                        // with every text field null.
                        if (campaigns.isNullOrEmpty() || campaigns.first().content?.isEmpty() == true) {
                            _campaignDataOutput.postValue(ViewModelOutputUIModel.Error(true))
                        } else {
                            // When viewContext is null nothing is posted, so observers receive no
                            // result for this call.
                            viewContext?.also { context ->
                                _campaignDataOutput.postValue(
                                    ViewModelOutputUIModel.Content(output.toCampaignData(context))
                                )
                            }
                        }
                    }
                    is UseCaseResult.Error -> {
                        val error = result.error
                        // A use case failure posts the same Error(true) as an empty result, so
                        // observers cannot tell the two apart.
                        _campaignDataOutput.postValue(ViewModelOutputUIModel.Error(true))
                    }
                }
            }
        }
}

fun GetCampaignsExternalOutput.toCampaignData(context: Context): CampaignData {
    val campaignMockup = this.campaigns?.first()
    // The phone field supplies imageUrl.
    val mockupContent = campaignMockup?.content?.first()

    return CampaignData(
        context = context,
        imageUrl = mockupContent?.phone,
        title = mockupContent?.title,
        description = mockupContent?.contentDescription,
        clickToReadMoreUrl = mockupContent?.clickToReadMore,
        clickUrl = mockupContent?.clickUrl,
        ctaLabel = mockupContent?.ctaLabel,
        imageContentDescription = mockupContent?.alternativeText
    )
}
