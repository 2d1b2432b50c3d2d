package com.obledor.digital.app.features.dashboard

import android.os.Parcel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obledor.digital.R
import com.obledor.digital.ebankitaccountgroupsui.features.dashboard.widgets.corporateProductsOverview.CorporateProductsOverviewWidget
import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.profileImage.ContractProfileImage
import com.obledor.digital.ebankitbase.features.remote.api.personalization.PersonalizationService
import com.obledor.digital.ebankitbase.features.remote.objects.personalization.profileImage.ProfileImageType
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.profileImage.ProfileImageServiceInput
import com.obledor.digital.ebankitbase.features.useCases.personalization.profileImage.GetProfileImageUseCase
import com.obledor.digital.ebankitbaseui.features.dashboard.widget.DashboardWidget
import com.obledor.digital.ebankitbaseui.features.dashboard.widget.alert.AlertWidget
import com.obledor.digital.ebankitbaseui.features.dashboard.widget.campaign.DashboardCampaignWidget
import com.obledor.digital.ebankitbaseui.features.dashboard.widget.favourites.FavouritesWidget
import com.obledor.digital.ebankitbaseui.features.dashboard.widget.lastOperation.LastOperationsFilter
import com.obledor.digital.ebankitbaseui.features.dashboard.widget.lastOperation.LastOperationsWidget
import com.obledor.digital.ebankitbaseui.features.dashboard.widget.pendingOperations.PendingOperationsOverviewWidget
import com.obledor.digital.ebankitbaseui.features.dashboard.widget.products.creditCards.CreditCardsWidget
import com.obledor.digital.ebankitbaseui.features.dashboard.widget.products.myProducts.MyProductsWidget
import com.obledor.digital.ebankitbaseui.features.dashboard.widget.products.productsOverview.ProductsOverviewWidget
import com.obledor.digital.ebankitbaseui.features.dashboard.widget.scheduledOperations.ScheduledOperationsWidget
import com.obledor.digital.ebankitbaseui.features.util.DashboardWidgetId
import com.obledor.digital.ebankitbaseui.features.util.dashboardWidgetsMergeLocalConfigWithJsonConfig
import com.obledor.digital.ebankitbaseui.storage.BaseUIInformation
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.utils.getBitmapFromBase64
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.globalization.remote.api.GlobalizationService
import com.obledor.digital.ebankitcore.globalization.remote.serviceInputs.CultureSettingsListServiceInput
import com.obledor.digital.ebankitcore.globalization.remote.serviceInputs.CurrencySettingsListServiceInput
import com.obledor.digital.ebankitcore.globalization.useCases.GlobalizationUseCase
import com.obledor.digital.ebankitcore.globalization.useCases.inputs.GlobalizationInput
import com.obledor.digital.ebankitcoreui.CoreUIConstants
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.components.campaign.objects.OnCampaignLoadListener
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitsecuremessages.features.remote.api.messages.MessagesService
import com.obledor.digital.ebankitsecuremessages.features.useCases.getCounter.GetMessagesCounterUseCase
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class DashboardViewModel(
    private val personalizationService: PersonalizationService,
    private val baseUIInformation: BaseUIInformation,
    private val messagesService: MessagesService,
    internal val globalizationService: GlobalizationService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    /**
     * Each output is a SingleLiveEvent, exposed read-only as LiveData. Values are posted from
     * coroutines, so setValue is not used.
     */
    protected val _dashboardListOutput =
        SingleLiveEvent<ViewModelOutputUIModel<DashboardListData, EbkPageAlertData, DashboardWidget<EbkBaseViewModel>>>()
    val dashboardListOutput: LiveData<ViewModelOutputUIModel<DashboardListData, EbkPageAlertData, DashboardWidget<EbkBaseViewModel>>> =
        _dashboardListOutput

    protected val _dashboardImageOutput = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    val dashboardImageOutput: LiveData<ViewModelOutputUIModel<*, *, *>> = _dashboardImageOutput

    protected val _dashboardPersonalizationOutput = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    val dashboardPersonalizationOutput: LiveData<ViewModelOutputUIModel<*, *, *>> =
        _dashboardPersonalizationOutput

    protected val _dashboardMessagesCounter = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    val dashboardMessagesCounter: LiveData<ViewModelOutputUIModel<*, *, *>> = _dashboardMessagesCounter


    init {
        // This runs on the IO dispatcher at construction and is not awaited. It loads culture and
        // currency settings only while the stored status says the globalization service has not
        // finished.
        viewModelScope.launch(Dispatchers.IO) {
            if (!coreModuleDataStore.globalizationServiceStatusStorage.isGlobalizationServiceFinished) {
                val cultureSettingsInput = CultureSettingsListServiceInput()
                val currencySettingsInput = CurrencySettingsListServiceInput()
                GlobalizationUseCase(coreModuleDataStore, globalizationService).invoke(
                    GlobalizationInput(cultureSettingsInput,currencySettingsInput)
                )
            }
        }
    }

    open fun loadProfileImage() {
        val userInformation = coreModuleDataStore.userInformation
        val user = userInformation.ownerUserProfile

        // Without an owner profile nothing is requested, and no image output is posted.
        user?.let { profile ->
            viewModelScope.launch {
                val getProfileImageUseCase = GetProfileImageUseCase(
                    personalizationService,
                    coreModuleDataStore
                )
                val inputParameters = ProfileImageServiceInput(
                    contractId = profile.contractNumber,
                    types = listOf(ProfileImageType.Original)
                )
                val useCaseResult = getProfileImageUseCase.invoke(input = inputParameters)
                when (useCaseResult) {
                    is UseCaseResult.Success -> {
                        val result = useCaseResult.data.result
                        if (result != null) {
                            processProfileImage(result)
                        } else {
                            // A success without data clears the stored picture, so a picture from
                            // an earlier load is not shown.
                            userInformation.customerPicture = null
                            _dashboardImageOutput.postValue(ViewModelOutputUIModel.Content(null))
                        }
                    }
                    is UseCaseResult.Error -> {
                        // On error the stored picture is cleared as well, and observers get
                        // Content(null) rather than an error state.
                        userInformation.customerPicture = null
                        _dashboardImageOutput.postValue(ViewModelOutputUIModel.Content(null))
                    }
                }
            }
        }
    }

    open fun getDashboardWidgets() {
        _dashboardListOutput.postValue(ViewModelOutputUIModel.Loading)

        // Loading has already been posted at this point. Without a view context the method stops
        // here, and no Content or Empty follows it.
        val context = viewContext ?: return

        // Get Dashboard Widgets
        val jsonDashboardWidgets = baseUIInformation.localDashboardConfiguration.dashboardWidgets
        // When there is no owner profile, the lookup value is null. A widget then passes only if
        // its segmentIds hold null.
        val filteredDashboardWidgets = jsonDashboardWidgets.filter {
            it.segmentIds.contains(coreModuleDataStore.userInformation.ownerUserProfile?.segmentId)
        }
        // A missing local configuration becomes an empty list, so the merge works from the
        // segment-filtered JSON widgets alone.
        val localWidgetsConfiguration =
            coreModuleDataStore.dashboardConfiguration.dashboardLocalConfig?.widgetsConfiguration
                ?: emptyList()

        val dashboardWidgets = dashboardWidgetsMergeLocalConfigWithJsonConfig(
            context,
            filteredDashboardWidgets,
            localWidgetsConfiguration
        )

        val finalList = ArrayList<DashboardWidget<EbkBaseViewModel>>()

        // Only widgets marked visible are built, and they are added in the order of the merged
        // list.
        for (widgetConfig in context.resources.let { resources ->
            dashboardWidgets.filter { it.isVisible }
        }) {

            // Ids without a branch here add no widget.
            when (widgetConfig.widgetId) {
                DashboardWidgetId.AccountOverviewWidget -> {

                    // Corporate groups get the corporate overview widget in place of the standard
                    // products overview.
                    if(!isCorporateGroup()) {

                        //Show normal productsOverview widget
                        finalList.add(
                            ProductsOverviewWidget(
                                minimumHeight = -2
                            )
                        )

                    }else {

                        finalList.add(
                            CorporateProductsOverviewWidget(
                                minimumHeight = -2
                            )
                        )

                    }

                }
                DashboardWidgetId.FavouritesListWidget -> {
                    finalList.add(
                        FavouritesWidget(
                            minimumHeight = context.resources.getDimensionPixelSize(R.dimen.dashboardFavouritesMinimumHeight)
                        )
                    )
                }
                DashboardWidgetId.LastOperationsWidget -> {

                    // The filter receives the contactTransactionId of every transaction configured
                    // for exclusion from the operations history.
                    finalList.add(
                        LastOperationsWidget(
                            minimumHeight = context.resources.getDimensionPixelSize(R.dimen.dashboardLastOperationsMinimumHeight),
                            LastOperationsFilter(
                                transactionIds = coreModuleDataStore.transactionsSettingsStorage.getTransactionsToExcludeFromOperationsHistory().orEmpty().mapNotNull { it?.contactTransactionId },
                                transactionInclusionMode = false,
                            )
                        )
                    )
                }
                DashboardWidgetId.PendingOperationsWidget -> {
                    finalList.add(
                        PendingOperationsOverviewWidget(
                            minimumHeight = context.resources.getDimensionPixelSize(R.dimen.dashboardPendingOperationsOverviewMinimumHeight)
                        )
                    )
                }
                DashboardWidgetId.ScheduledOperationsWidget -> {
                    finalList.add(
                        ScheduledOperationsWidget(
                            minimumHeight = context.resources.getDimensionPixelSize(R.dimen.dashboardScheduledOperationsMinimumHeight)
                        )
                    )
                }
                DashboardWidgetId.MyProductsWidget -> {

                    // Corporate groups get no my-products widget.
                    if(!isCorporateGroup()) {

                        //No corporate show my products
                        finalList.add(
                            MyProductsWidget(
                                minimumHeight = context.resources.getDimensionPixelSize(R.dimen.dashboardMyProductsMinimumHeight),
                            )
                        )

                    }else {
                        //Do not add module
                    }

                }
                is DashboardWidgetId.Other -> Unit
                DashboardWidgetId.CreditCardsWidget -> {

                    // Corporate groups get no credit-cards widget.
                    if(!isCorporateGroup()) {

                        //No corporate show creditCards
                        finalList.add(
                            CreditCardsWidget(
                                minimumHeight = context.resources.getDimensionPixelSize(R.dimen.dashboardMyProductsMinimumHeight),
                            )
                        )

                    }else {
                        //Do not add module
                    }

                }
            }
        }

        val onCampaignLoadListener = object : OnCampaignLoadListener {
            override fun onLoadCampaign() {
            }

            override fun onEmpty() {
                // finalList is complete by the time the campaign reports empty, and the campaign
                // widget is always its last entry. A single entry therefore means no configured
                // widget was added, and only then is the empty-dashboard alert posted in place of
                // the list.
                if(finalList.singleOrNull() is DashboardCampaignWidget) {
                    // This is the only widget
                    _dashboardListOutput.postValue(
                        ViewModelOutputUIModel.Empty(
                            AlertWidget(
                                minimumHeight = -2,
                                alert = createEmptyDashboardAlert()
                            )
                        )
                    )
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, i: Int) {
            }
        }

        // The campaign widget is appended after all configured widgets, so it always sits last at
        // the dashboard-bottom position. The empty check in onEmpty depends on this.
        finalList.add(
            DashboardCampaignWidget(
                minimumHeight = -2,
                listOf(CoreUIConstants.EbkCampaignPosition.DashboardBottom.positionValue),
                onCampaignLoadListener = onCampaignLoadListener
            )
        )

        // The name is trimmed. A null name becomes an empty string when the list is posted.
        val customerName = coreModuleDataStore.userInformation.customerName?.trim()

        _dashboardListOutput.postValue(
            ViewModelOutputUIModel.Content(
                DashboardListData(finalList, customerName ?: "")
            )
        )
    }


    open fun clearDashboardListOutput() {
        // Observers receive null here and must treat it as having no list.
        _dashboardListOutput.postValue(null)
    }

    /**
     * Observers always get a number: a missing result and an error both post 0.
     */
    open fun getMessagesCounter() {
        viewModelScope.launch {
            val getMessagesCounterUseCase = GetMessagesCounterUseCase(
                messagesService,
                coreModuleDataStore
            )

            val inputParameters = ServiceInput()

            val useCaseResult = getMessagesCounterUseCase.invoke(inputParameters)

            when (useCaseResult) {
                is UseCaseResult.Success -> {
                    val result = useCaseResult.data.result

                    if (result != null) {
                        _dashboardMessagesCounter.postValue(ViewModelOutputUIModel.Content(result))
                    } else {
                        _dashboardMessagesCounter.postValue(ViewModelOutputUIModel.Content(0))
                    }
                }
                is UseCaseResult.Error -> {
                    _dashboardMessagesCounter.postValue(ViewModelOutputUIModel.Content(0))
                }
            }
        }
    }


    /**
     * Only the first returned image is used. An empty list, or a first image with no encoded data,
     * falls through to the branch that clears the stored picture.
     */
    protected open fun processProfileImage(imageList: List<ContractProfileImage>) {
        val image = if (imageList.isEmpty()) {
            null
        } else {
            imageList.first()
        }

        // Without a view context nothing is posted, and the stored picture keeps its previous
        // value.
        val context = viewContext ?: return

        image?.profileImage?.let { encodedImage ->
            encodedImage.getBitmapFromBase64(context) { dashboardImage ->
                coreModuleDataStore.userInformation.customerPicture = dashboardImage
                _dashboardImageOutput.postValue(ViewModelOutputUIModel.Content(dashboardImage))
            }
        } ?: run {
            coreModuleDataStore.userInformation.customerPicture = null
            _dashboardImageOutput.postValue(ViewModelOutputUIModel.Content(null))
        }
    }

    /**
     * This builds an error alert with the error animation and the general error message. The
     * message strings are null when there is no view context.
     */
    protected open fun createError(): EbkPageAlertData {
        return EbkPageAlertData(
            alertType = EbkPageAlertType.Error,
            iconVisibility = true,
            iconIdRes = null,
            iconAnimationIdRes = R.raw.alert_error_animation,
            titleAccessibilityText = null,
            titleText = null,
            messageAccessibilityText = viewContext?.getString(R.string.general_errorMessage),
            messageText = viewContext?.getString(R.string.general_errorMessage)
        )
    }

    /**
     * This alert is shown when the campaign widget is the only widget and reports empty. Its
     * strings are null when there is no view context.
     */
    protected open fun createEmptyDashboardAlert(): EbkPageAlertData {
        return EbkPageAlertData(
            alertType = EbkPageAlertType.EmptyState,
            iconVisibility = true,
            iconIdRes = R.drawable.ic_warning_empty_large,
            titleAccessibilityText = viewContext?.getString(R.string.dashboardWidget_noWidgetsEmptyTitle),
            titleText = viewContext?.getString(R.string.dashboardWidget_noWidgetsEmptyTitle),
            messageAccessibilityText = viewContext?.getString(R.string.dashboardWidget_noWidgetsEmptyMessage),
            messageText = viewContext?.getString(R.string.dashboardWidget_noWidgetsEmptyMessage)
        )
    }

    /**
     * Two instances are equal when their widget lists and customer names are equal. Both
     * properties are var, so changing one also changes equality and the hash.
     */
    /**
     * The dashboard's personalisation state when it has nothing to personalise: shown as a full-page
     * alert, like any other page alert.
     */
    class DashboardPersonalizationData(alertType: EbkPageAlertType, iconVisibility: Boolean, titleText: String?, messageText: String?) :
        EbkPageAlertData(alertType, iconVisibility, titleText = titleText, messageText = messageText)

    open class DashboardListData(var listWidgets: List<DashboardWidget<EbkBaseViewModel>>, var customerName: String): Serializable {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DashboardListData) return false
            if (listWidgets != other.listWidgets) return false
            if (customerName != other.customerName) return false

            return true
        }

        override fun hashCode(): Int {
            // The hash is 31 times the list hash plus the name hash. For example, an empty list
            // (hash 1) and an empty name (hash 0) give 31 * 1 + 0 = 31.
            var result = listWidgets.hashCode()
            result = 31 * result + customerName.hashCode()
            return result
        }
    }
}
