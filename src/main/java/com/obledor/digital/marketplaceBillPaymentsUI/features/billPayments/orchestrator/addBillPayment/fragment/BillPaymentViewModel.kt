/*
 * Runs one step of an add-bill-payment flow: it reads the step's parsed body and additional info,
 * builds screen data (payments, totals, entity, source accounts) and additional data (accounts,
 * payees, scheduling options), and posts them as content to _orchestratorStepOutput. mapToOutput
 * is the entry point; it stores parsedBody, then privateMapToOutput calls
 * handleOrchestrationAdditionalInfo, which either starts the asynchronous favourites fetch in
 * getCustomizationFavourites or posts at once through handleOrchestratorStepOutputSuccess.
 * screenData, initialData and additionalData are filled with ?: so they are built once and kept
 * until clearScreenData or clearViewModelData resets them. Separately, paymentsList is an
 * in-memory list that the UI edits by position, getPaymentsList renders and totalAmount() sums.
 * getFinalResult writes the screen data back into parsedBody and serialises it.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.favourites.FavouriteItem
import com.obledor.digital.ebankitbase.features.remote.api.personalization.PersonalizationService
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.favourites.ListFavouritesServiceInput
import com.obledor.digital.ebankitbase.features.useCases.personalization.favourites.ListFavouritesUseCase
import com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.step.ScheduleRecurrenceType
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.schedule.objects.ScheduleDataCL
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.EbkGenericListSwipeAdapterContentData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.TextLabel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ItemSwipeInfo
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ListIcon
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.SwipeDirection
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.util.DateDisplayType
import com.obledor.digital.ebankitcore.util.DateType
import com.obledor.digital.ebankitcore.util.ResourceType
import com.obledor.digital.ebankitcore.util.convertToDateFormat
import com.obledor.digital.ebankitcore.util.formatToDisplay
import com.obledor.digital.ebankitcore.util.getDateFormatFromDateType
import com.obledor.digital.ebankitcore.util.resourceFromKey
import com.obledor.digital.ebankitcore.util.toCoreString
import com.obledor.digital.ebankitcore.util.globalization.AmountPatternsUtils
import com.obledor.digital.ebankitcore.util.globalization.NumberPatternsUtils
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleListLiveEvent
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseFragment
import com.obledor.digital.ebankitcoreui.orchestratorBase.OrchestratorBaseViewModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.mapToProductItem
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.toProduct
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.utils.TransactionUtils
import com.obledor.digital.marketplaceBillPaymentsUI.R
import com.obledor.digital.marketplaceBillPaymentsUI.utils.MarketplaceBillPaymentsUtils
import com.obledor.digital.marketplacebaseui.utils.ConfigurationValidator
import com.obledor.digital.marketplacebaseui.utils.Entity
import com.obledor.digital.marketplacebaseui.utils.IdDescription

import java.io.Serializable
import java.text.DecimalFormat
import java.util.Date

import kotlinx.coroutines.launch

import org.joda.time.DateTime

/**
 * The generic arguments bind the body and additional-info types that getParsedBody and
 * getParsedAdditionalInfo return; personalizationService is used only to build
 * ListFavouritesUseCase.
 */
class BillPaymentViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
    private val personalizationService: PersonalizationService,
) :
    OrchestratorStepBaseViewModel<AddBillPaymentPageBody, AddBillPaymentAdditionalInfo>(
        navigationUiInformation,
        coreConfigurations,
        coreModuleDataStore
    ) {
    /**
     * lateinit, so getParent throws UninitializedPropertyAccessException if setParent has not run
     * first.
     */
    private lateinit var parentBaseFragment: OrchestratorBaseFragment<out OrchestratorBaseViewModel>
    /**
     * Set in mapToOutput and nulled by clearViewModelData; getFinalResult mutates it and uses !!,
     * so mapToOutput must have run before the result is requested.
     */
    private var parsedBody: AddBillPaymentPageBody? = null
    /**
     * A copy of the first screenData, taken once in updateInitialDataInfo; isFromFavourite
     * compares the current screenData with it using data-class equality.
     */
    private var initialData: AddBillPaymentScreenData? = null
    /**
     * Each path fills this with ?:, so an existing value, such as one stored by updateScreenData
     * or getFinalResult, survives a new mapToOutput.
     */
    private var screenData: AddBillPaymentScreenData? = null
    /**
     * Fallback account id for getScreenData, used only when the body names no source account.
     */
    private var initialSelectedSourceAccountInternalId: String? = null
    var payeeSelected: CustomerPayee? = null
    var sourceAccount: EbkProductItem? = null
    var accountList: List<EbkProductItem>? = null
    var selectedSourceAccount: EbkProductItem? = null
    private val fullListProductItem = SingleListLiveEvent<EbkProductItem>()
    /**
     * Holds the last sum from totalAmount(), which resets it to 0.0 and recomputes it on every
     * call.
     */
    var totalAmount: Double = 0.0
    var multiplePaymentsDataSave: PaymentFormInfo? = null
    private var scheduleData: ScheduleDataCL? = null

    private var additionalData: AddBillPaymentAdditionalData? = null
    private var additionalDataLiveData = MutableLiveData<AddBillPaymentAdditionalData>()

    private var screenDataLiveData = MutableLiveData<AddBillPaymentScreenData>()
    /**
     * Starts as an empty list, so add, remove and edit take effect; they do nothing only if the
     * list is set to null.
     */
    var paymentsList: ArrayList<Payment>? = arrayListOf()
    var paymentId: String = ""
    var isReuse: Boolean = false

    fun getAddBillPaymentAdditionalData(): LiveData<AddBillPaymentAdditionalData> = additionalDataLiveData

    /**
     * Uses LiveData.value, so it must be called on the main thread, unlike the postValue calls
     * used for the step output.
     */
    fun setAddBillPaymentAdditionalData(additionalInfo: AddBillPaymentAdditionalData) {
        additionalDataLiveData.value = additionalInfo
    }

    fun getAddBillPaymentScreenData(): LiveData<AddBillPaymentScreenData> = screenDataLiveData

    fun setAddBillPaymentScreenData(screenData: AddBillPaymentScreenData?) {
        screenDataLiveData.value = screenData
    }

    /**
     * The cast only narrows the out-projection; generics are erased, so no check happens at
     * runtime.
     */
    @Suppress("UNCHECKED_CAST")
    fun getParent(): OrchestratorBaseFragment<OrchestratorBaseViewModel> =
        parentBaseFragment as OrchestratorBaseFragment<OrchestratorBaseViewModel>

    fun setParent(parentBaseFragment: OrchestratorBaseFragment<out OrchestratorBaseViewModel>) {
        this.parentBaseFragment = parentBaseFragment
    }

    /**
     * parsedBody must be assigned before privateMapToOutput, because every later step reads the
     * field, not a parameter.
     */
    override fun mapToOutput() {
        parsedBody = getParsedBody()
        privateMapToOutput()
    }

    private fun privateMapToOutput() {
        var parsedAdditionalInfo: AddBillPaymentAdditionalInfo?
        var availableFavouritesList: List<Int>?
        fullListProductItem.clear()

        // A missing body or missing additional info both end in Error(true); postValue lets this
        // run off the main thread.
        parsedBody?.let {
            parsedAdditionalInfo = getParsedAdditionalInfo()
            parsedAdditionalInfo?.let { additionalInfo ->
                availableFavouritesList = additionalInfo.availableFavourites
                screenData = screenData ?: getScreenData(it, additionalInfo)
                // hasFavorites is true whenever availableFavourites is non-null, even if empty; an
                // empty list still starts the fetch, and processFavourites then keeps nothing.
                handleOrchestrationAdditionalInfo(
                    availableFavouritesList != null,
                    additionalInfo
                )
            } ?: run {
                _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(true))
            }
        } ?: run {
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(true))
        }
    }

    /**
     * Formats to the core date string and converts that to the Short date type; it returns null if
     * date is null or toCoreString gives null. The inner returns leave the function from within
     * the inline let blocks.
     */
    fun getDateFormatted(date: DateTime?): String? {
        return date?.let {
            val completeFormatter: String? = date.toCoreString(coreModuleDataStore)
            return completeFormatter?.let {
                return completeFormatter.convertToDateFormat(coreModuleDataStore, DateType.Short)
            }
        }
    }

    fun handleOrchestrationAdditionalInfo(
        hasFavorites: Boolean,
        additionalInfo: AddBillPaymentAdditionalInfo
    ) {
        // Nothing is posted when parsedBody is null. updateInitialDataInfo runs before the branch,
        // so screenData exists for the screenData!! below.
        parsedBody?.let {
            updateInitialDataInfo(it, additionalInfo)
            additionalData = getAdditionalData(additionalInfo)
            // Example: availableFavourites [3, 7] starts the fetch, and content is posted later;
            // null posts content now with favourites null.
            if (hasFavorites) {
                getCustomizationFavourites(
                    additionalInfo.availableFavourites!!,
                    AddBillPaymentData(
                        screenData!!,
                        additionalData,
                        null
                    )
                )
            } else {
                handleOrchestratorStepOutputSuccess(additionalInfo)
            }
        }
    }

    /**
     * When ownerUserProfile is null nothing is launched and no output is posted. On success the
     * content carries the picker list; on error it carries the data built before the launch.
     */
    fun getCustomizationFavourites(
        availableFavourites: List<Int>,
        data: AddBillPaymentData
    ) {
        val ownerUserProfile = coreModuleDataStore.userInformation.ownerUserProfile
        ownerUserProfile?.let {
            viewModelScope.launch {
                val useCase = ListFavouritesUseCase(personalizationService, coreModuleDataStore)

                // includeImage is true so favourites can carry an image string, which
                // processFavourites shows in preference to a drawable icon.
                val favouritesInput = ListFavouritesServiceInput(
                    contractUserRelationId = ownerUserProfile.contractUserRelationId,
                    "order",
                    false,
                    includeImage = true
                )

                // A Success whose result is null, or a null parsedBody at that point, posts
                // nothing.
                when (val result = useCase(favouritesInput)) {
                    is UseCaseResult.Success -> result.data.result?.let { favouritesList ->
                        parsedBody?.let { body ->
                            val favourites = processFavourites(availableFavourites, favouritesList)
                            // The request is asynchronous, so clearScreenData may have run
                            // meanwhile; the screen data is rebuilt here if it is gone.
                            if (screenData == null) {
                                getParsedAdditionalInfo()?.let { additionalInfo ->
                                    screenData = getScreenData(body, additionalInfo)
                                }
                            }
                            // getAdditionalData accepts a null info and returns an object with all
                            // fields null, so additionalData!! below cannot fail.
                            additionalData = additionalData ?: getAdditionalData(getParsedAdditionalInfo())
                            _orchestratorStepOutput.postValue(
                                ViewModelOutputUIModel.Content(
                                    AddBillPaymentData(
                                        dataToFillScreen = screenData!!,
                                        additionalInfo = additionalData!!,
                                        favourites
                                    )
                                )
                            )
                        }
                    }

                    is UseCaseResult.Error -> {
                        // On failure the screen is shown without favourites
                        _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Content(data))
                    }
                }
            }
        }
    }

    /**
     * Returns null for an empty favourites list, otherwise a list that may be empty. Only items
     * whose id is in favouritesAvailable are kept. Each picker id is the item's index in the full
     * list, so ids can skip: ids [5, 9, 12] with available [9, 12] give picker ids 1 and 2.
     */
    private fun processFavourites(
        favouritesAvailable: List<Int>,
        favouritesList: List<FavouriteItem>
    ): List<EbkPickerViewItem>? {
        if (favouritesList.isEmpty())
            return null

        // Used here as a plain list that accepts add and is returned as the picker items.
        val pickerList = SingleListLiveEvent<EbkPickerViewItem>()

        favouritesList.forEachIndexed { index, item ->
            val filteredFavourite = item.takeIf { favouritesAvailable.contains(it.id) }
            filteredFavourite?.let { favourite ->
                val isSelected = "${favourite.id}" == favouriteId
                // A blank image counts as none, so the item falls back to the drawable found by
                // TransactionUtils for its functionalityId.
                val image = favourite.image?.takeIf { it.isNotBlank() }
                if (image != null) {
                    pickerList.add(
                        EbkPickerViewItem(
                            id = index,
                            label1 = favourite.name.orEmpty(),
                            mIconBase64 = image,
                            isSelected = isSelected,
                            tag = favourite
                        )
                    )
                } else {
                    // Without a viewContext an imageless favourite is left out of the list.
                    viewContext?.let { viewContext ->
                        val icon = TransactionUtils.getTransactionIcon(coreModuleDataStore, favourite.functionalityId)
                            .resourceFromKey(
                                viewContext,
                                ResourceType.DRAWABLE
                            )
                        pickerList.add(
                            EbkPickerViewItem(
                                id = index,
                                label1 = favourite.name.orEmpty(),
                                iconResource = icon,
                                isSelected = isSelected,
                                tag = favourite
                            )
                        )
                    }
                }
            }
        }

        return pickerList
    }

    /**
     * The first let yields the data object, or null when parsedBody is null, and in that case
     * nothing is posted.
     */
    private fun handleOrchestratorStepOutputSuccess(additionalInfo: AddBillPaymentAdditionalInfo) {
        parsedBody?.let {
            screenData = screenData ?: getScreenData(it, additionalInfo)
            additionalData = additionalData ?: getAdditionalData(additionalInfo)
            AddBillPaymentData(
                screenData!!,
                additionalData,
                null
            )
        }?.let {
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Content(it))
        }
    }

    /**
     * Stores the given screen data, copies its fields into parsedBody and returns the serialised
     * body. The !! fields (payments, maxPaymentNumber, totalAmount, totalPayments) and parsedBody
     * itself throw if null.
     */
    fun getFinalResult(screenData: AddBillPaymentScreenData): String {
        this.screenData = screenData

        parsedBody?.apply {
            payments = screenData.payments!!
            maxPaymentNumber = screenData.maxPaymentNumber!!
            sourceAccount = screenData.sourceAccount
            entityId = screenData.entityId
            entityName = screenData.entityName
            totalAmount = screenData.totalAmount!!
            totalPayments = screenData.totalPayments!!
            currency = screenData.currency
            entitySelector = screenData.entitySelector
        }

        return parseBodyToJson(parsedBody!!)
    }

    /**
     * getScreenData reads this only while building screen data, so it must be set before
     * mapToOutput to affect the first selection.
     */
    fun setInitialSelectedSourceAccount(selectedSourceAccountInternalId: String?) {
        this.initialSelectedSourceAccountInternalId = selectedSourceAccountInternalId
    }

    /**
     * With a currency code it uses that currency's amount pattern without the symbol; with null it
     * uses the generic number pattern.
     */
    fun getDecimalFormat(currencyCode: String?): DecimalFormat =
        currencyCode?.let {
            AmountPatternsUtils(coreModuleDataStore).getDecimalFormat(
                currencyCode = currencyCode,
                formatOnlyNumber = true
            )
        } ?: NumberPatternsUtils(coreModuleDataStore).getDecimalFormat()

    /**
     * The copy is shallow: the cached object is separate, but the lists inside it are still shared
     * with the caller's instance.
     */
    fun updateScreenData(data: AddBillPaymentScreenData) {
        screenData = data.copy()
    }

    /**
     * Unlike clearViewModelData, this keeps parsedBody and drops additionalData, so the next
     * mapping rebuilds both screen and additional data from the same body.
     */
    fun clearScreenData() {
        screenData = null
        initialData = null
        additionalData = null
    }

    /**
     * Accounts are mapped only when viewContext is present. The returned sourceAccount is the
     * body's id string, not the resolved item; the resolved item goes into the sourceAccount
     * field.
     */
    private fun getScreenData(
        parsedBody: AddBillPaymentPageBody,
        parsedAdditionalInfo: AddBillPaymentAdditionalInfo?
    ): AddBillPaymentScreenData {
        viewContext?.let {
            val sourceAccountsList = parsedAdditionalInfo?.checkingAccounts?.map { productDTO ->
                productDTO.toProduct().mapToProductItem(
                    coreModuleDataStore,
                    it
                )
            }?.toMutableList()

            // Priority: the body's account id, then the initial id, then the main account, then
            // the first account. If the body names an id that matches no item (mTag as text), the
            // result is null and there is no fallback.
            val initSourceAccount = if (parsedBody.sourceAccount != null) {
                sourceAccountsList?.firstOrNull { "${it.mTag}" == parsedBody.sourceAccount }
            } else if (initialSelectedSourceAccountInternalId != null) {
                sourceAccountsList?.firstOrNull { "${it.mTag}" == initialSelectedSourceAccountInternalId }
            } else {
                sourceAccountsList?.firstOrNull { it.isMainAccount } ?: sourceAccountsList?.firstOrNull()
            }
            // The account the form's balance check and currency read until another one is chosen.
            sourceAccount = initSourceAccount

            return AddBillPaymentScreenData(
                payments = parsedBody.payments,
                maxPaymentNumber = parsedBody.maxPaymentNumber,
                sourceAccount = parsedBody.sourceAccount,
                accountsList = sourceAccountsList,
                entityId = parsedBody.entityId,
                entityName = parsedBody.entityName,
                totalAmount = parsedBody.totalAmount,
                totalPayments = parsedBody.totalPayments,
                currency = parsedBody.currency,
                entitySelector = parsedBody.entitySelector
            )
        } ?: run {
            // Without a context, accountsList is null and the sourceAccount field keeps its
            // previous value.
            return AddBillPaymentScreenData(
                payments = parsedBody.payments,
                maxPaymentNumber = parsedBody.maxPaymentNumber,
                sourceAccount = parsedBody.sourceAccount,
                accountsList = null,
                entityId = parsedBody.entityId,
                entityName = parsedBody.entityName,
                totalAmount = parsedBody.totalAmount,
                totalPayments = parsedBody.totalPayments,
                currency = parsedBody.currency,
                entitySelector = parsedBody.entitySelector
            )
        }
    }

    /**
     * Sums the amount values of all payments; for example 10.5 and 20.0 give 30.5. An empty list
     * gives 0.0, and a payment without an amount value throws at the !!.
     */
    fun totalAmount(): Double {
        totalAmount = 0.0
        if (!paymentsList.isNullOrEmpty()) {
            paymentsList?.forEach {
                totalAmount += it.amount?.value!!
            }
        }

        return totalAmount
    }

    /**
     * Builds one swipe row per payment, in list order, so row positions match the indexes used by
     * removePayment and editPayment. The trailing !! throws if paymentsList is null.
     */
    fun getPaymentsList(): List<EbkBaseSwipeDragNDropListItem<EbkGenericListSwipeAdapterContentData>> =
        paymentsList?.map { payment ->
            EbkBaseSwipeDragNDropListItem(
                itemId = payment.id,
                itemContentData = EbkGenericListSwipeAdapterContentData(
                    TextLabel(
                        value = payment.customerPayee?.payee?.name
                    ),
                    TextLabel(
                        value = payment.customerPayee?.nickname
                    ),
                    TextLabel(
                        value = if (payment.scheduling?.scheduleType != null) {
                            payment.scheduling?.scheduleType?.let { scheduleType ->
                                getScheduleItemLabel(scheduleType = "$scheduleType")
                            }
                        } else {
                            viewContext?.getString(R.string.payBills_immediatePaymentsList)
                        }
                    ),
                    TextLabel(
                        value = "${payment.amount?.value}".formatToDisplay(
                            coreModuleDataStore,
                            selectedSourceAccount?.currencySymbol
                        )
                    )
                ),
                listIcon = ListIcon(
                    resourceId = MarketplaceBillPaymentsUtils().getCategoryIcon(payment.customerPayee?.payee?.category?.id)
                ),
                tag = payment,
                swipeActionsInfo = listOf(
                    ItemSwipeInfo(
                        swipeDirection = SwipeDirection.Right,
                        isEnabled = true
                    ),
                    ItemSwipeInfo(
                        swipeDirection = SwipeDirection.Left,
                        isEnabled = true
                    )
                )
            )
        }!!

    /**
     * Overload for java.util.Date: it formats directly with the Short date-only pattern and
     * returns null for a null date.
     */
    fun getDateFormatted(date: Date?) =
        date?.let {
            getDateFormatFromDateType(coreModuleDataStore, DateType.Short, DateDisplayType.Date).format(date)
        }

    fun addPayment(payment: Payment) {
        paymentsList?.add(payment)
    }

    /**
     * position must be a valid index; ArrayList.removeAt throws IndexOutOfBoundsException
     * otherwise, and so does set in editPayment.
     */
    fun removePayment(position: Int) {
        paymentsList?.removeAt(position)
    }

    fun editPayment(payment: Payment, position: Int) {
        paymentsList?.set(position, payment)
    }

    /**
     * Replaces the list rather than clearing it, so a reference taken earlier keeps the old
     * payments.
     */
    fun clearPaymentsList() {
        paymentsList = arrayListOf()
        paymentId = ""
    }

    /**
     * toInt throws NumberFormatException for non-numeric text; ids other than OneOff and Recurrent
     * fall back to the immediate-payment label.
     */
    private fun getScheduleItemLabel(scheduleType: String): String? =
        when (scheduleType.toInt()) {
            ScheduleRecurrenceType.OneOff.id -> {
                viewContext?.getString(R.string.payBills_scheduledOneOffPaymentsList)
            }

            ScheduleRecurrenceType.Recurrent.id -> {
                viewContext?.getString(R.string.payBills_scheduledRecurrentPaymentsList)
            }

            else -> {
                viewContext?.getString(R.string.payBills_immediatePaymentsList)
            }
        }

    /**
     * Both values are taken only when absent, so initialData stays the first snapshot until
     * clearScreenData or clearViewModelData nulls it.
     */
    private fun updateInitialDataInfo(
        parsedBody: AddBillPaymentPageBody,
        parsedAdditionalInfo: AddBillPaymentAdditionalInfo?
    ) {
        screenData = screenData ?: getScreenData(parsedBody, parsedAdditionalInfo)
        initialData = initialData ?: screenData?.copy()
    }

    /**
     * Copies the account, validator, payee and scheduling lists from the info; a null info yields
     * all-null fields.
     */
    private fun getAdditionalData(additionalInfo: AddBillPaymentAdditionalInfo?): AddBillPaymentAdditionalData {
        return AddBillPaymentAdditionalData(
            checkingAccounts = additionalInfo?.checkingAccounts,
            configurationValidator = additionalInfo?.configurationValidator,
            customerPayees = additionalInfo?.customerPayees,
            schedulingFrequencies = additionalInfo?.schedulingFrequencies,
            schedulingTypes = additionalInfo?.schedulingTypes
        )
    }

    /**
     * Keeps additionalData, unlike clearScreenData; nulling parsedBody makes getFinalResult throw
     * until mapToOutput runs again.
     */
    fun clearViewModelData() {
        initialData = null
        screenData = null
        parsedBody = null
    }

    /**
     * True only when a favourite id is set and the screen data still equals the initial snapshot
     * field by field. Otherwise it also clears the selected state of the favourite picker items.
     */
    fun isFromFavourite() =
        if (favouriteId != null && screenData == initialData) {
            true
        } else {
            cleanSelectedStateOnFavourites()
            false
        }

    fun getFavourite() = favouriteId

    private fun cleanSelectedStateOnFavourites() {
        // The Content<*> check cannot confirm the content type, because of erasure. Items are
        // changed in place and no new value is posted, so observers are not notified.
        if (_orchestratorStepOutput.value is ViewModelOutputUIModel.Content<*>) {
            (_orchestratorStepOutput.value as ViewModelOutputUIModel.Content<AddBillPaymentData>).contentData!!.let { billPaymentContentData ->
                billPaymentContentData.favourites?.forEach { pickerItem ->
                    pickerItem.isSelected = false
                }
            }
        }
    }

    /**
     * Drops the favourite id and unselects every picker item in the current content.
     */
    fun clearFavourite() {
        favouriteId = null
        cleanSelectedStateOnFavourites()
    }

    /**
     * A schedule with all fields null except a 0 third argument.
     */
    fun getDefaultScheduleData(): ScheduleDataCL {
        return ScheduleDataCL(null, null, 0, null, null)
    }

    /**
     * The payload posted as Content; favourites is null when none were requested, the fetch
     * failed, or the favourites list was empty.
     */
    data class AddBillPaymentData(
        var dataToFillScreen: AddBillPaymentScreenData,
        var additionalInfo: AddBillPaymentAdditionalData?,
        var favourites: List<EbkPickerViewItem>?
    ) : BaseOrchestratorStepOutput

    /**
     * Data-class equality covers every field, including the lists, which is what isFromFavourite
     * uses to detect edits.
     */
    data class AddBillPaymentScreenData(
        var payments: MutableList<Payment>?,
        var maxPaymentNumber: Int?,
        var sourceAccount: String?,
        var accountsList: List<EbkProductItem>?,
        var entityId: String?,
        var entityName: String?,
        var totalAmount: Double?,
        var totalPayments: Int?,
        var currency: String? = null,
        var entitySelector: Entity?
    ) : Serializable

    /**
     * Options the form needs besides its own values, filled from the step's additional info by
     * getAdditionalData.
     */
    data class AddBillPaymentAdditionalData(
        var checkingAccounts: List<ProductDTO>?,
        var configurationValidator: ConfigurationValidator?,
        var customerPayees: List<CustomerPayee>?,
        var schedulingFrequencies: List<IdDescription>?,
        var schedulingTypes: List<IdDescription>?,
    )

    /**
     * Form values for one payment, all nullable; multiplePaymentsDataSave holds one of these.
     */
    data class PaymentFormInfo(
        var payeeId: String?,
        var amount: Double?,
        var description: String?,
    )
}
