/*
 * Builds the request-money input form step of an orchestrated flow and turns the edited form back
 * into the step's JSON body. mapToOutput parses the step body and additional info, copies them
 * into screen data and posts a RequestMoneyInputFormData to the orchestrator output. When the
 * additional info lists available favourites, posting waits until the user's favourites are
 * fetched and filtered. Contact lookups and transfer options are fetched on demand and posted on
 * their own LiveData channels, each as content or as a generic error alert. parsedBody is the
 * shared state: mapToOutput sets it, getFinalResult writes the screen values into it, and
 * clearViewModelData resets it.
 */
package com.obledor.digital.marketplaceetransfersui.features.requestMoney.orchestrator.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.favourites.FavouriteItem
import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.favourites.FavouritesListOutput
import com.obledor.digital.ebankitbase.features.remote.api.personalization.PersonalizationService
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.favourites.ListFavouritesServiceInput
import com.obledor.digital.ebankitbase.features.useCases.personalization.favourites.ListFavouritesUseCase
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.local.user.SegmentId
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.util.DateDisplayType
import com.obledor.digital.ebankitcore.util.DateFormatType
import com.obledor.digital.ebankitcore.util.DateFormatter
import com.obledor.digital.ebankitcore.util.DateType
import com.obledor.digital.ebankitcore.util.ResourceType
import com.obledor.digital.ebankitcore.util.getDateFormatFromDateType
import com.obledor.digital.ebankitcore.util.resourceFromKey
import com.obledor.digital.ebankitcore.util.toCoreString
import com.obledor.digital.ebankitcore.util.globalization.AmountPatternsUtils
import com.obledor.digital.ebankitcore.util.globalization.NumberPatternsUtils
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleListLiveEvent
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.mapToProductItem
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.toProduct
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.utils.TransactionUtils
import com.obledor.digital.marketplaceetransferscore.features.domain.outputs.manageContact.ManageContact
import com.obledor.digital.marketplaceetransferscore.features.domain.outputs.manageContact.ManageContactOutput
import com.obledor.digital.marketplaceetransferscore.features.domain.outputs.transferOptions.TransferOptions
import com.obledor.digital.marketplaceetransferscore.features.domain.outputs.transferOptions.TransferOptionsOutput
import com.obledor.digital.marketplaceetransferscore.features.remote.api.manageContacts.ApiManageContactService
import com.obledor.digital.marketplaceetransferscore.features.remote.api.transferOptions.ApiTransferOptionsService
import com.obledor.digital.marketplaceetransferscore.features.remote.serviceInputs.ManageContactInput
import com.obledor.digital.marketplaceetransferscore.features.remote.serviceInputs.TransferOptionsInput
import com.obledor.digital.marketplaceetransferscore.features.useCases.ManageContactUseCase
import com.obledor.digital.marketplaceetransferscore.features.useCases.TransferOptionsUseCase
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.AddressTypes
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Contacts
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Countries
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Documents
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Field
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Types
import java.io.Serializable
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.launch

/**
 * Takes three remote services for contacts, transfer options and favourites, and passes
 * navigation, configuration and the core data store to the orchestrator step base class, which
 * supplies the parsed body, the additional info, the step output, viewContext and favouriteId used
 * below.
 */
class RequestMoneyInputFormViewModel(
    private val manageContactService: ApiManageContactService,
    private val transferOptionsService: ApiTransferOptionsService,
    private val personalizationService: PersonalizationService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<RequestMoneyInputPageBody, RequestMoneyInputPageAdditionalInfo>(
    navigationUiInformation = navigationUiInformation,
    coreConfigurations = coreConfigurations, coreModuleDataStore = coreModuleDataStore
) {

    /**
     * Holds the form values shown on screen. privateMapToOutput and getCustomizationFavourites
     * fill it by position, so reordering these properties would silently shift values between
     * fields of the same type, such as the many String? fields. It is Serializable, so every
     * property type must stay serializable.
     */
    data class RequestMoneyInputPageScreenData(
        var paymentId: String? = null,
        var contactId: String? = null,
        var contact: String? = null,
        var accountId: String? = null,
        var legalName: String? = null,
        var businessName: String? = null,
        var email: String? = null,
        var phoneNumber: String? = null,
        var amount: Double? = null,
        var currency: String? = null,
        var invoiceNumber: String? = null,
        var invoiceDueDate: String? = null,
        var invoiceExpiryDate: String? = null,
        var description: String? = null,
        var creationDate: String? = null,
        var hasAccounts: Boolean? = null,
        var hasProfile: Boolean? = null,

        var addRemmitanceDetails: Boolean,
        var totalDocuments: Int?,

        var senderName: String? = null,
        var senderEmail: String? = null,
        var senderAddressLineOne: String? = null,
        var senderAddressLineTwo: String? = null,
        var senderCountry: String? = null,
        var senderProvince: String? = null,
        var senderCity: String? = null,
        var senderPostalCode: String? = null,
        var senderAddressType: String? = null,

        var recipientName: String? = null,
        var recipientEmail: String? = null,
        var recipientAddressLineOne: String? = null,
        var recipientAddressLineTwo: String? = null,
        var recipientCountry: String? = null,
        var recipientProvince: String? = null,
        var recipientCity: String? = null,
        var recipientPostalCode: String? = null,
        var recipientAddressType: String? = null,

        var maxRemittanceDocuments: Int?,
        var documents: List<Documents>?

    ) : Serializable

    /**
     * Holds the lookup lists and settings for the form. configurationValidator stores only the
     * fields list of the source validator, not the validator itself.
     */
    data class RequestMoneyInputPageAdditionalData(
        var addressTypes: ArrayList<AddressTypes>?,
        var configurationValidator: ArrayList<Field>?,
        var countries: ArrayList<Countries>?,
        var types: ArrayList<Types>?,
        var checking_Accounts: List<ProductDTO>?,
        var contacts: List<Contacts>?,
        var availableFavourites: List<Int>?
    )

    /**
     * The value posted to the orchestrator step output. favourites stays null unless the
     * favourites fetch succeeded with a non-null, non-empty result.
     */
    data class RequestMoneyInputFormData(
        var dataToFillScreen: RequestMoneyInputPageScreenData?,
        var additionalInfo: RequestMoneyInputPageAdditionalData?,
        var favourites: List<EbkPickerViewItem>?
    ) : BaseOrchestratorStepOutput

    /**
     * Written only by manageContact, with either the contact result or errorAlertData; views
     * observe the read-only LiveData below.
     */
    protected val _manageContactOutput: SingleLiveEvent<ViewModelOutputUIModel<ManageContact, EbkTopAlertData, *>> = SingleLiveEvent()
    val manageContactOutput: LiveData<ViewModelOutputUIModel<ManageContact, EbkTopAlertData, *>> = _manageContactOutput

    /**
     * Written only by transferOptions, with either the transfer options result or errorAlertData.
     */
    protected val _transferOptionsOutput: SingleLiveEvent<ViewModelOutputUIModel<TransferOptions, EbkTopAlertData, *>> =
        SingleLiveEvent()
    val transferOptionsOutput: LiveData<ViewModelOutputUIModel<TransferOptions, EbkTopAlertData, *>> = _transferOptionsOutput

    /**
     * Set by mapToOutput and reset by clearViewModelData. getFinalResult writes the screen values
     * into this same object before serializing it.
     */
    private var parsedBody: RequestMoneyInputPageBody? = null

    /**
     * True only when the owner profile's segment id equals the corporate segment id.
     */
    val isCorporate: Boolean
        get() {
            var segmentId = SegmentId.Corporate
            // The elvis operator binds tighter than ==, so a missing profile or segment id
            // compares a new Any() with the corporate id, which is never equal, and the result is
            // false.
            return coreModuleDataStore.userInformation.ownerUserProfile?.segmentId ?: Any() == segmentId.id
        }

    /**
     * Must run before getFinalResult, because that method writes into and serializes the body
     * parsed here.
     */
    override fun mapToOutput() {
        parsedBody = getParsedBody()
        privateMapToOutput()
    }

    /**
     * Does nothing when no body was parsed. Otherwise it either posts the form data at once or
     * hands it to getCustomizationFavourites, which posts later from a coroutine.
     */
    private fun privateMapToOutput() {
        parsedBody?.run {
            // Arguments are positional and must follow the property order of
            // RequestMoneyInputPageScreenData.
            val dataToFillScreen = RequestMoneyInputPageScreenData(
                paymentId,
                contactId,
                contact,
                accountId,
                legalName,
                businessName,
                email,
                phoneNumber,
                amount,
                currency,
                invoiceNumber,
                invoiceDueDate,
                invoiceExpiryDate,
                description,
                creationDate,
                hasAccounts,
                hasProfile,
                addRemmitanceDetails,
                totalDocuments,
                senderName,
                senderEmail,
                senderAddressLineOne,
                senderAddressLineTwo,
                senderCountry,
                senderProvince,
                senderCity,
                senderPostalCode,
                senderAddressType,
                recipientName,
                recipientEmail,
                recipientAddressLineOne,
                recipientAddressLineTwo,
                recipientCountry,
                recipientProvince,
                recipientCity,
                recipientPostalCode,
                recipientAddressType,
                maxRemittanceDocuments,
                documents
            )

            // Set only when the additional info exists and carries a non-null availableFavourites
            // list, even an empty one.
            var isFavouritesCustomized = false
            var additionalInfo: RequestMoneyInputPageAdditionalData? = null
            this@RequestMoneyInputFormViewModel.getParsedAdditionalInfo()?.apply {
                additionalInfo = RequestMoneyInputPageAdditionalData(
                    addressTypes =  addressTypes,
                    configurationValidator =  configurationValidator?.fields,
                    countries =  countries,
                    types = types,
                    checking_Accounts = checking_Accounts,
                    contacts = contacts,
                    availableFavourites = availableFavourites
                )

                if (availableFavourites != null) {
                    isFavouritesCustomized = true
                }
            }
            // With no favourites configuration, the form is posted without favourites and no fetch
            // happens.
            if (!isFavouritesCustomized) {
                _orchestratorStepOutput.postValue(
                    ViewModelOutputUIModel.Content(
                        RequestMoneyInputFormData(
                            dataToFillScreen,
                            additionalInfo,
                            null
                        )
                    )
                )
            } else {
                // The !! holds only because isFavouritesCustomized is set just when
                // availableFavourites is non-null. The prepared data is the fallback that is
                // posted if the favourites fetch fails.
                getCustomizationFavourites(
                    additionalInfo?.availableFavourites!!,
                    RequestMoneyInputFormData(dataToFillScreen, additionalInfo, null)
                )
            }
        }

    }

    /**
     * Formats a date with the core store's start-date formatting. A null date gives null.
     */
    fun setDateToStringDate(value: Date?): String? {
        return value?.let { it.toCoreString(coreModuleDataStore, DateFormatter(
            dateFormatType = DateFormatType.START_DATE)) }
    }

    /**
     * Copies the edited screen values into parsedBody and returns its JSON. paymentId is not
     * copied, so it keeps the value from the parsed body. If mapToOutput never ran, or
     * clearViewModelData ran after it, the !! on the return line throws.
     */
    fun getFinalResult(screenData: RequestMoneyInputPageScreenData): String {
        parsedBody?.run {
            contactId = screenData.contactId
            contact = screenData.contact
            accountId = screenData.accountId
            legalName = screenData.legalName
            businessName = screenData.businessName
            email = screenData.email
            phoneNumber = screenData.phoneNumber
            amount = screenData.amount
            currency = screenData.currency
            invoiceNumber = screenData.invoiceNumber
            invoiceDueDate = screenData.invoiceDueDate
            invoiceExpiryDate = screenData.invoiceExpiryDate
            description = screenData.description
            creationDate = screenData.creationDate
            hasAccounts = screenData.hasAccounts
            hasProfile = screenData.hasProfile
            addRemmitanceDetails = screenData.addRemmitanceDetails
            totalDocuments = screenData.totalDocuments
            senderName = screenData.senderName
            senderEmail = screenData.senderEmail
            senderAddressLineOne = screenData.senderAddressLineOne
            senderAddressLineTwo = screenData.senderAddressLineTwo
            senderCountry = screenData.senderCountry
            senderProvince = screenData.senderProvince
            senderCity = screenData.senderCity
            senderPostalCode = screenData.senderPostalCode
            senderAddressType = screenData.senderAddressType
            recipientName = screenData.recipientName
            recipientEmail = screenData.recipientEmail
            recipientAddressLineOne = screenData.recipientAddressLineOne
            recipientAddressLineTwo = screenData.recipientAddressLineTwo
            recipientCountry = screenData.recipientCountry
            recipientProvince = screenData.recipientProvince
            recipientCity = screenData.recipientCity
            recipientPostalCode = screenData.recipientPostalCode
            recipientAddressType = screenData.recipientAddressType
            maxRemittanceDocuments = screenData.maxRemittanceDocuments
            documents = screenData.documents


        }
        return parseBodyToJson(parsedBody!!)
    }

    /**
     * Maps the checking accounts from the additional info to product items for the account picker.
     * Returns null when there is no viewContext, and throws if the additional info or its
     * checking_Accounts list is null.
     */
    fun getInitialAccounts(): List<EbkProductItem>? {
        return viewContext?.run {
            val parsedAdditionalInfo = getParsedAdditionalInfo()!!
            parsedAdditionalInfo.checking_Accounts!!.map {
                it.toProduct().mapToProductItem(
                    coreModuleDataStore,
                    this
                )
            }
        }
    }

    /**
     * Uses the currency's amount pattern when a currency code is given, and the plain number
     * pattern otherwise, both taken from the core data store settings.
     */
    fun getDecimalFormat(currencyCode: String?): DecimalFormat? {
        return if (currencyCode != null) {
            val amountPatternsUtils =
                AmountPatternsUtils(
                    dataStore = coreModuleDataStore
                )
            // The second argument is passed through to the amount pattern utility as is.
            amountPatternsUtils.getDecimalFormat(currencyCode, true)
        } else {
            val numberPatternsUtils = NumberPatternsUtils(
                coreModuleDataStore = coreModuleDataStore
            )
            numberPatternsUtils.getDecimalFormat()
        }
    }

    /**
     * Looks up one contact asynchronously and posts the outcome to manageContactOutput. A null
     * contactId is passed to the use case unchanged.
     */
    open fun manageContact(
        contactId: String?
    ) {
        viewModelScope.launch {
            val manageContactUseCase = ManageContactUseCase(manageContactService, coreModuleDataStore)

            val input = ManageContactInput(
                contactId
            )


            when (val result = manageContactUseCase(input)) {
                is UseCaseResult.Success -> {
                    // The use case data is cast to ManageContactOutput, and only its result is
                    // posted.
                    val out = result.data as ManageContactOutput
                    _manageContactOutput.postValue(
                        ViewModelOutputUIModel.Content(
                            out.result
                        )
                    )
                }
                is UseCaseResult.Error -> {
                    val error = result.error as UseCaseError
                    // Every use case error gets the same generic alert; the error details are not
                    // passed to the view.
                    _manageContactOutput.postValue(
                        ViewModelOutputUIModel.Error(
                            errorAlertData
                        )
                    )
                }
            }
        }
    }

    /**
     * A dismissable error alert whose two text arguments are both the general error message. When
     * viewContext is null, both texts are null.
     */
    open val errorAlertData: EbkTopAlertData
        get() {
            return EbkTopAlertData(
                EbkTopAlertType.Error, true, null, null, null,
                viewContext?.getString(R.string.general_errorMessage),
                viewContext?.getString(R.string.general_errorMessage), null
            )
        }

    /**
     * Rebuilt on each read from the data store's short date pattern, so it follows the current
     * settings.
     */
    val dateFormat: SimpleDateFormat
        get() {
            return getDateFormatFromDateType(coreModuleDataStore,DateType.Short, DateDisplayType.Date)
        }

    /**
     * Fetches transfer options for a contact, method, email, phone or account, all nullable, and
     * posts the result to transferOptionsOutput. Errors post errorAlertData, as in manageContact.
     */
    open fun transferOptions(
        contactId: String?,
        transferMethodId: String?,
        email: String?,
        phoneNumber: String?,
        accountNumber: String?
    ) {
        viewModelScope.launch {
            val transferOptionsUseCase = TransferOptionsUseCase(transferOptionsService, coreModuleDataStore)

            val input = TransferOptionsInput(
                contactId,
                transferMethodId,
                email,
                phoneNumber,
                accountNumber
            )


            when (val result = transferOptionsUseCase(input)) {
                is UseCaseResult.Success -> {
                    val out = result.data as TransferOptionsOutput
                    _transferOptionsOutput.postValue(
                        ViewModelOutputUIModel.Content(
                            out.result
                        )
                    )
                }
                is UseCaseResult.Error -> {
                    val error = result.error as UseCaseError
                    _transferOptionsOutput.postValue(
                        ViewModelOutputUIModel.Error(
                            errorAlertData
                        )
                    )
                }
            }
        }
    }

    /**
     * Lists the user's favourites and posts the form data with the available ones attached. If the
     * owner profile is null, no coroutine runs and nothing is posted for this step.
     */
    fun getCustomizationFavourites(
        availableFavourites: List<Int>,
        data: RequestMoneyInputFormData
    ) {

        val profileInformation = coreModuleDataStore.userInformation.ownerUserProfile
        profileInformation?.apply {
            viewModelScope.launch {

                val listFavouritesUseCase = ListFavouritesUseCase(
                    personalizationService,
                    coreModuleDataStore
                )

                // The request is keyed by the profile's contractUserRelationId. The other
                // arguments are fixed per the ListFavouritesServiceInput signature.
                val input = ListFavouritesServiceInput(
                    contractUserRelationId,
                    "order",
                    false,
                    null,
                    null,
                    null,
                    null,
                    true,
                    true,
                    null,
                    true
                )

                val result = listFavouritesUseCase(input)

                when (result) {
                    is UseCaseResult.Success -> {
                        val out = result.data as FavouritesListOutput
                        // On success the form data is rebuilt from parsedBody and the additional
                        // info, not taken from the data argument. Both stay null if parsedBody was
                        // cleared before the call returned.
                        var dataToFillScreen: RequestMoneyInputPageScreenData? = null
                        var additionalInfo: RequestMoneyInputPageAdditionalData? = null
                        parsedBody?.apply {
                            dataToFillScreen = RequestMoneyInputPageScreenData(
                                paymentId,
                                contactId,
                                contact,
                                accountId,
                                legalName,
                                businessName,
                                email,
                                phoneNumber,
                                amount,
                                currency,
                                invoiceNumber,
                                invoiceDueDate,
                                invoiceExpiryDate,
                                description,
                                creationDate,
                                hasAccounts,
                                hasProfile,
                                addRemmitanceDetails,
                                totalDocuments,
                                senderName,
                                senderEmail,
                                senderAddressLineOne,
                                senderAddressLineTwo,
                                senderCountry,
                                senderProvince,
                                senderCity,
                                senderPostalCode,
                                senderAddressType,
                                recipientName,
                                recipientEmail,
                                recipientAddressLineOne,
                                recipientAddressLineTwo,
                                recipientCountry,
                                recipientProvince,
                                recipientCity,
                                recipientPostalCode,
                                recipientAddressType,
                                maxRemittanceDocuments,
                                documents
                            )

                            // Uses the outer view model's getParsedAdditionalInfo, because inside
                            // apply an unqualified call would resolve against the body first.
                            this@RequestMoneyInputFormViewModel.getParsedAdditionalInfo()?.let {
                                additionalInfo = RequestMoneyInputPageAdditionalData(
                                    addressTypes =  it.addressTypes,
                                    configurationValidator =  it.configurationValidator?.fields,
                                    countries =  it.countries,
                                    types = it.types,
                                    checking_Accounts = it.checking_Accounts,
                                    contacts = it.contacts,
                                    availableFavourites = it.availableFavourites
                                )
                            }
                        }

                        // A null result posts nothing at all. An empty result posts the form with
                        // favourites set to null by processFavourites.
                        out.result?.let {
                            val finalFavourites = processFavourites(availableFavourites, it)
                            _orchestratorStepOutput.postValue(
                                ViewModelOutputUIModel.Content(
                                    RequestMoneyInputFormData(
                                        dataToFillScreen,
                                        additionalInfo,
                                        finalFavourites
                                    )
                                )
                            )
                        }

                    }
                    is UseCaseResult.Error -> {
                        val error = result.error as UseCaseError
                        // On error the prepared data, which has no favourites, is still posted so
                        // the form can open.
                        _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Content(data))
                    }
                }
            }
        }
    }

    /**
     * Keeps only the favourites whose id is in availableFavourites and turns each into a picker
     * item. Returns null for an empty result, but may return an empty list when none of the
     * favourites match.
     */
    private fun processFavourites(
        availableFavourites: List<Int>,
        result: List<FavouriteItem>
    ): List<EbkPickerViewItem>? {
        if (result.isEmpty()) return null
        // The SingleListLiveEvent is built and filled as a list through add and returned as
        // List<EbkPickerViewItem>.
        return SingleListLiveEvent<EbkPickerViewItem>().apply {
            // The index counts every returned favourite, including the ones that are not available
            result.forEachIndexed { index, favouriteItem ->
                favouriteItem.takeIf { availableFavourites.contains(it.id) }?.let { item ->
                    val isSelected = item.id.toString() == favouriteId

                    // A null or blank image falls back to a drawable chosen by the favourite's
                    // functionality id. Any other image is passed on as base64.
                    when (item.image.takeUnless { it.isNullOrBlank() }){
                        null -> {

                            // Without a viewContext the drawable cannot be resolved, so the
                            // favourite is left out of the list.
                            viewContext?.run {
                                val drawableId = TransactionUtils.getTransactionIcon(coreModuleDataStore, item.functionalityId)
                                    .resourceFromKey(this, ResourceType.DRAWABLE)
                                add(
                                    EbkPickerViewItem(
                                        index,
                                        label1 = item.name ?: "",
                                        iconResource = drawableId,
                                        isSelected = isSelected,
                                        tag = item
                                    )
                                )
                            }
                        }
                        else -> {
                            add(
                                EbkPickerViewItem(
                                    index,
                                    label1 = item.name ?: "",
                                    mIconBase64 = item.image,
                                    isSelected = isSelected,
                                    tag = item
                                )
                            )
                        }

                    }
                }
            }
        }
    }

    /**
     * Drops the parsed body. Until mapToOutput runs again, getFinalResult throws and a pending
     * favourites fetch posts null form data.
     */
    fun clearViewModelData() {
        parsedBody = null
    }

    /**
     * Reports whether the flow started from a favourite. When it did not, it also clears any
     * selected state on the posted favourites, as a side effect.
     */
    fun isFromFavourite(): Boolean {
        return if (favouriteId != null) {
            true
        } else {
            cleanSelectedStateOnFavourites()
            false
        }
    }

    fun getFavourite(): String? {
        return favouriteId
    }

    /**
     * Forgets the chosen favourite and unselects the picker items, so a later isFromFavourite
     * returns false.
     */
    fun clearFavourite(){
        favouriteId = null
        cleanSelectedStateOnFavourites()
    }

    /**
     * Changes the items inside the currently posted value in place, without posting again, so
     * observers see the change only when they read the value again. It does nothing unless the
     * current value is Content, and it assumes the content is RequestMoneyInputFormData.
     */
    private fun cleanSelectedStateOnFavourites() {
        if(_orchestratorStepOutput.value is ViewModelOutputUIModel.Content<*>){
            ((_orchestratorStepOutput.value as ViewModelOutputUIModel.Content<*>).contentData as RequestMoneyInputFormData).favourites?.forEach {
                it.isSelected = false
            }
        }
    }

}
