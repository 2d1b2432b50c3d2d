/*
 * Drives the send-money input step of an orchestrated flow by turning the step's parsed body and
 * additional info into form data for the screen, then writing the user's edits back into the body
 * as JSON. mapToOutput parses the body, builds screenData once (choosing a source account),
 * snapshots it as initialData and posts the form data, either directly or after loading
 * favourites. The screen updates screenData through updateScreenData or getFinalResult, and
 * isFromFavourite treats any difference from the snapshot as leaving the favourite. Contact
 * management and transfer options each run in their own coroutine and post Content or Error to
 * separate LiveData streams.
 */
package com.obledor.digital.marketplaceetransfersui.features.sendMoney.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.favourites.FavouriteItem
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
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.util.ResourceType
import com.obledor.digital.ebankitcore.util.globalization.AmountPatternsUtils
import com.obledor.digital.ebankitcore.util.globalization.NumberPatternsUtils
import com.obledor.digital.ebankitcore.util.resourceFromKey
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleListLiveEvent
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.mapToProductItem
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.toProduct
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.utils.TransactionUtils
import com.obledor.digital.marketplaceetransferscore.features.remote.api.manageContacts.ApiManageContactService
import com.obledor.digital.marketplaceetransferscore.features.remote.api.transferOptions.ApiTransferOptionsService
import com.obledor.digital.marketplaceetransferscore.features.remote.serviceInputs.ManageContactInput
import com.obledor.digital.marketplaceetransferscore.features.remote.serviceInputs.TransferOptionsInput
import com.obledor.digital.marketplaceetransferscore.features.useCases.ManageContactUseCase
import com.obledor.digital.marketplaceetransferscore.features.useCases.TransferOptionsUseCase
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.components.addContact.ContactObject
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.AddressTypes
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Contacts
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Countries
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Documents
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Field
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.NotificationMethods
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Phone
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.PhoneNumberInternationalCode
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.PreferredLanguages
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.RecipientProvinces
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.SenderProvinces
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Types
import java.io.Serializable
import java.text.DecimalFormat
import kotlinx.coroutines.launch

/**
 * View model for the send-money step; parsedBody, screenData, initialData and additionalData are
 * shared state that persists across repeated mapToOutput calls until clearViewModelData resets
 * part of it.
 */
open class SendMoneyViewModel(
    private val manageContactService: ApiManageContactService,
    private val transferOptionsService: ApiTransferOptionsService,
    private val personalizationService: PersonalizationService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<SendMoneyInputPageBody, SendMoneyInputPageAdditionalInfo>(
    navigationUiInformation, coreConfigurations, coreModuleDataStore
) {

    /**
     * Cleared at the start of every mapping pass; nothing in this class adds to it.
     */
    private val fullListProductItem: SingleListLiveEvent<EbkProductItem> = SingleListLiveEvent()

    /**
     * Built once from the body and reused afterwards, so user edits survive later mapToOutput
     * calls; when it is null, every builder below recreates it from parsedBody.
     */
    private var screenData: SendMoneyInputPageScreenData? = null

    /**
     * Fallback for source-account matching in getScreenData, consulted only when the body carries
     * no accountId; set it before mapToOutput or it has no effect on the already built screenData.
     */
    private var initialSelectedSourceAccountInternalId: String? = null

    /**
     * Receives the result of manageContact: Content with the use-case result on success, Error
     * with errorAlertData on failure.
     */
    protected val _manageContactOutput: SingleLiveEvent<ViewModelOutputUIModel<*, *, *>> =
        SingleLiveEvent()
    val manageContactOutput: LiveData<ViewModelOutputUIModel<*, *, *>> = _manageContactOutput

    /**
     * Receives the result of transferOptions in the same Content/Error shape as the contact
     * stream.
     */
    protected val _transferOptionsOutput: SingleLiveEvent<ViewModelOutputUIModel<*, *, *>> =
        SingleLiveEvent()
    val transferOptionsOutput: LiveData<ViewModelOutputUIModel<*, *, *>> = _transferOptionsOutput

    /**
     * Written with setValue in setContactDetails, unlike the other streams that use postValue.
     */
    private val _contactDetails = MutableLiveData<ContactObject>()
    val contactDetails: LiveData<ContactObject> get() = _contactDetails

    /**
     * Re-reads the body on every call, so parsedBody always reflects the latest orchestrator step,
     * while screenData and initialData are kept if already built.
     */
    override fun mapToOutput() {
        parsedBody = getParsedBody()
        privateMapToOutput()
    }

    /**
     * Target of getFinalResult's write-back; it is null until mapToOutput runs and again after
     * clearViewModelData.
     */
    private var parsedBody: SendMoneyInputPageBody? = null
    private fun privateMapToOutput() {
        fullListProductItem.clear()

        // A missing body or missing additional info ends the pass with Error(true) and nothing
        // else is posted.
        parsedBody?.let {
            val additionalInfo = getParsedAdditionalInfo()
            if (additionalInfo != null) {
                // Only the first pass builds screenData; a second pass with a different body keeps
                // the earlier screen values.
                if (screenData == null) {
                    screenData = getScreenData(it, additionalInfo)
                }
                // Favourites are requested only when the additional info lists available favourite
                // ids; a null list means the form is posted without a favourites request.
                handleOrchestrationAdditionalInfo(
                    additionalInfo.getAvailableFavourites() != null,
                    additionalInfo)
            } else {
                _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(true))
            }
        } ?: run {
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(true))
        }
    }

    /**
     * Copies the edited screen values into parsedBody and serializes it; mapToOutput must have run
     * first, because the non-null assertion on parsedBody throws otherwise.
     */
    fun getFinalResult(screenData: SendMoneyInputPageScreenData) : String{

        // Storing the argument makes it the state that isFromFavourite later compares with
        // initialData.
        this.screenData = screenData

        // contact, accountsList, totalDocuments and both province descriptions are not copied
        // back, so they remain screen-only values.
        parsedBody?.let {
            it.sourceAccount = screenData.sourceAccount
            it.contactId = screenData.contactId
            it.contactId = screenData.contactId
            it.legalName = screenData.legalName
            it.businessName = screenData.businessName
            it.transferMethod = screenData.transferMethod
            it.email = screenData.email
            it.mobilePhone = screenData.mobilePhone
            it.phoneNumber = screenData.phoneNumber
            it.phoneInternationalCode = screenData.phoneInternationalCode
            it.accountId = screenData.accountId
            it.amount = screenData.amount
            it.currency = screenData.currency
            it.message = screenData.message
            it.securityQuestion = screenData.securityQuestion
            it.securityAnswer = screenData.securityAnswer
            it.answerObfuscated = screenData.answerObfuscated
            it.notificationMethod = screenData.notificationMethod
            it.name = screenData.name
            it.preferredLanguage = screenData.preferredLanguage
            it.reAnswer = screenData.reAnswer
            // Null flags become false in the body, so an unanswered checkbox is sent as false.
            it.addToContactList = screenData.addToContactList ?: false
            it.address1 = screenData.address1
            it.address2 = screenData.address2
            it.country = screenData.country
            it.city = screenData.city
            it.province = screenData.province
            it.postalCode = screenData.postalCode
            it.addedContactId = screenData.addedContactId
            it.hasAutodeposit = screenData.hasAutodeposit ?: false
            it.phone = screenData.phone
            it.isAddedContact = screenData.isAddedContact
            it.addRemmitanceDetails = screenData.addRemmitanceDetails
            it.senderName = screenData.senderName
            it.senderEmail = screenData.senderEmail
            it.senderAddressLineOne = screenData.senderAddressLineOne
            it.senderAddressLineTwo = screenData.senderAddressLineTwo
            it.senderCountry = screenData.senderCountry
            it.senderProvince = screenData.senderProvince
            it.senderCity = screenData.senderCity
            it.senderPostalCode = screenData.senderPostalCode
            it.senderAddressType = screenData.senderAddressType
            it.recipientName = screenData.recipientName
            it.recipientEmail = screenData.recipientEmail
            it.recipientAddressLineOne = screenData.recipientAddressLineOne
            it.recipientAddressLineTwo = screenData.recipientAddressLineTwo
            it.recipientCountry = screenData.recipientCountry
            it.recipientProvince = screenData.recipientProvince
            it.recipientCity = screenData.recipientCity
            it.recipientPostalCode = screenData.recipientPostalCode
            it.recipientAddressType = screenData.recipientAddressType
            it.maxRemittanceDocuments = screenData.maxRemittanceDocuments
            it.documents = screenData.documents
        }

        return parseBodyToJson(parsedBody!!)
    }

    /**
     * Snapshot of the first screenData, taken once in updateInitialDataInfo and used by
     * isFromFavourite to detect edits.
     */
    private var initialData: SendMoneyInputPageScreenData?= null
    /**
     * Lookup lists for the form, rebuilt on every handleOrchestrationAdditionalInfo call.
     */
    private var additionalData: SendMoneyInputPageAdditionalData?= null

    /**
     * Builds the screen model by copying the body field by field and adding the account list plus
     * a resolved source account.
     */
    private fun getScreenData(
        additionalInputs: SendMoneyInputPageBody,
        additionalInfo: SendMoneyInputPageAdditionalInfo?,
    ): SendMoneyInputPageScreenData {
        // Without a view context no product items can be built, so accountsToUse and the chosen
        // source account are both null.
        val viewContext = viewContext
        // Each checking account is converted to a product item whose mTag carries the identifier
        // that is matched below and stored as sourceAccount.
        val accountsToUse: List<EbkProductItem>? = viewContext?.let { context ->
            additionalInfo?.getChecking_Accounts()?.map { accountModelToMap ->
                accountModelToMap.toProduct().mapToProductItem(
                    coreModuleDataStore,
                    context
                )
            }
        }

        // Requested account first, then the initially selected one, then the main account or the first one
        val matchedProduct =
            when {
                // The branches do not fall through: with accountId "A9" and tags "A1" and "A2",
                // the result is null, not the main account.
                additionalInputs.accountId != null -> accountsToUse?.find { it.mTag.toString() == additionalInputs.accountId }

                // Example: with no accountId, initial id "A2" and tags "A1" and "A2", the second
                // item is chosen.
                initialSelectedSourceAccountInternalId != null -> accountsToUse?.find { it.mTag.toString() == initialSelectedSourceAccountInternalId }

                else -> accountsToUse?.find { it.isMainAccount } ?: accountsToUse?.firstOrNull()
            }

        // sourceAccount takes the matched product's tag, or null when no account matched.
        return SendMoneyInputPageScreenData(
            sourceAccount = matchedProduct?.mTag?.toString(),
            contactId = additionalInputs.contactId,
            contact = additionalInputs.contact,
            legalName = additionalInputs.legalName,
            businessName = additionalInputs.businessName,
            transferMethod = additionalInputs.transferMethod,
            email = additionalInputs.email,
            mobilePhone = additionalInputs.mobilePhone,
            phoneNumber = additionalInputs.phoneNumber,
            phoneInternationalCode = additionalInputs.phoneInternationalCode,
            accountId = additionalInputs.accountId,
            amount = additionalInputs.amount,
            currency = additionalInputs.currency,
            message = additionalInputs.message,
            securityQuestion = additionalInputs.securityQuestion,
            securityAnswer = additionalInputs.securityAnswer,
            answerObfuscated = additionalInputs.answerObfuscated,
            notificationMethod = additionalInputs.notificationMethod,
            name = additionalInputs.name,
            preferredLanguage = additionalInputs.preferredLanguage,
            reAnswer = additionalInputs.reAnswer,
            addToContactList = additionalInputs.addToContactList,
            address1 = additionalInputs.address1,
            address2 = additionalInputs.address2,
            country = additionalInputs.country,
            city = additionalInputs.city,
            province = additionalInputs.province,
            postalCode = additionalInputs.postalCode,
            addedContactId = additionalInputs.addedContactId,
            hasAutodeposit = additionalInputs.hasAutodeposit,
            accountsList = accountsToUse,
            phone = additionalInputs.phone,
            isAddedContact = additionalInputs.isAddedContact,
            addRemmitanceDetails = additionalInputs.addRemmitanceDetails,
            senderName = additionalInputs.senderName,
            senderEmail = additionalInputs.senderEmail,
            senderAddressLineOne = additionalInputs.senderAddressLineOne,
            senderAddressLineTwo = additionalInputs.senderAddressLineTwo,
            senderCountry = additionalInputs.senderCountry,
            senderProvince = additionalInputs.senderProvince,
            senderProvinceDescription = additionalInputs.senderProvinceDescription,
            senderCity = additionalInputs.senderCity,
            senderPostalCode = additionalInputs.senderPostalCode,
            senderAddressType = additionalInputs.senderAddressType,
            recipientName = additionalInputs.recipientName,
            recipientEmail = additionalInputs.recipientEmail,
            recipientAddressLineOne = additionalInputs.recipientAddressLineOne,
            recipientAddressLineTwo = additionalInputs.recipientAddressLineTwo,
            recipientCountry = additionalInputs.recipientCountry,
            recipientProvince = additionalInputs.recipientProvince,
            recipientProvinceDescription = additionalInputs.recipientProvinceDescription,
            recipientCity = additionalInputs.recipientCity,
            recipientPostalCode = additionalInputs.recipientPostalCode,
            recipientAddressType = additionalInputs.recipientAddressType,
            maxRemittanceDocuments = additionalInputs.maxRemittanceDocuments,
            documents = additionalInputs.documents,
            totalDocuments = additionalInputs.totalDocuments)
    }




    /**
     * Flattens the lookup lists from additional info; for the two validators only their field
     * lists are kept.
     */
    private fun getAdditionalData(
        additionalInfo: SendMoneyInputPageAdditionalInfo?
    ): SendMoneyInputPageAdditionalData {
        // A null additionalInfo yields an object whose lists are all null, not a null object.
        return SendMoneyInputPageAdditionalData(
            addressTypes = additionalInfo?.getAddressTypes(),
            checking_Accounts = additionalInfo?.getChecking_Accounts(),
            configurationValidator = additionalInfo?.getConfigurationValidator()?.fields,
            configurationValidatorSecondary = additionalInfo?.getConfigurationValidatorSecondary()?.fields,
            contacts = additionalInfo?.getContacts(),
            countries = additionalInfo?.getCountries(),
            types = additionalInfo?.getTypes(),
            notificationMethods = additionalInfo?.getNotificationMethods(),
            phoneNumberInternationalCode = additionalInfo?.getPhoneNumberInternationalCode(),
            preferredLanguages = additionalInfo?.getPreferredLanguages(),
            recipientProvinces = additionalInfo?.getRecipientProvinces(),
            senderProvinces = additionalInfo?.getSenderProvinces(),
        )
    }

    /**
     * Public entry that also seeds screenData and initialData; when isFavouritesAvailable is true,
     * getAvailableFavourites must be non-null because it is asserted below.
     */
    fun handleOrchestrationAdditionalInfo(
        isFavouritesAvailable: Boolean,
        additionalInfo : SendMoneyInputPageAdditionalInfo){
        parsedBody?.let {
            // Must run before the favourites call, since that call asserts screenData is non-null.
            updateInitialDataInfo(it,additionalInfo)
            additionalData = getAdditionalData(additionalInfo)
            // Without favourites the form is posted immediately; otherwise posting waits for the
            // favourites request.
            if (!isFavouritesAvailable) {
                handleOrchestratorStepOutputSuccess(additionalInfo)
            }else{
                // The prepared form data without favourites is the fallback that
                // getCustomizationFavourites posts if the request fails.
                getCustomizationFavourites(additionalInfo.getAvailableFavourites()!!, SendMoneyDetailsInputFormData(screenData!!,additionalData, null))
            }
        }
    }

    /**
     * Posts the form without favourites, first building screenData and additionalData if either is
     * missing; does nothing while parsedBody is null.
     */
    fun handleOrchestratorStepOutputSuccess(additionalInfo: SendMoneyInputPageAdditionalInfo?){
        parsedBody?.let {
            if (screenData == null) {
                screenData = getScreenData(it, additionalInfo)
            }
            if (additionalData == null){
                additionalData = getAdditionalData(additionalInfo)
            }
            // postValue delivers asynchronously, so reading the stream's value right after this
            // may still return the previous content.
            _orchestratorStepOutput.postValue(
                ViewModelOutputUIModel.Content(
                    SendMoneyDetailsInputFormData(screenData!!, additionalData, null)
                )
            )
        }
    }

    /**
     * Stores a shallow copy so later changes to the caller's object do not alter screenData,
     * although shared lists such as documents and accountsList stay shared.
     */
    fun updateScreenData(data:SendMoneyInputPageScreenData){
        screenData = data.copy()
    }

    /**
     * Ensures screenData exists and takes the initialData snapshot only once, so later calls never
     * move the baseline used for favourite detection.
     */
    private fun updateInitialDataInfo(
        additionalInputs: SendMoneyInputPageBody,
        additionalInfo: SendMoneyInputPageAdditionalInfo?
    ){
        screenData  = screenData ?: getScreenData(additionalInputs, additionalInfo)
        // The snapshot is a shallow copy, so equality with it changes only when a field is
        // replaced, not when a shared list is mutated.
        if (initialData == null){
            screenData?.let {
                initialData = it.copy()
            }
        }
    }

    /**
     * Stored only; it affects screenData the next time that model is built from scratch.
     */
    fun setInitialSelectedSourceAccount(selectedSourceAccountInternalId: String?) {
        this.initialSelectedSourceAccountInternalId = selectedSourceAccountInternalId
    }

    /**
     * With a currency the amount pattern for that currency is used, passing true as the second
     * argument; without one the generic number pattern from the data store applies.
     */
    fun getDecimalFormat(currency: String?) : DecimalFormat{
        val decimalFormat = if (currency != null){
            val amountPatternsUtils = AmountPatternsUtils(coreModuleDataStore)
            amountPatternsUtils.getDecimalFormat(currency, true)
        }else{
            val amountPatternsUtils = NumberPatternsUtils(coreModuleDataStore)
            amountPatternsUtils.getDecimalFormat()
        }

        return decimalFormat
    }



    //apis calls

    open fun manageContact(contactId: String?){

        // The request runs in viewModelScope, so it is cancelled when the view model is cleared
        // and its result is then never posted.
        viewModelScope.launch {
            // A new use case is created per call, so concurrent calls do not share state here and
            // post results in completion order.
            val useCase = ManageContactUseCase(
                marketplaceService = manageContactService,
                coreModuleDataStore = coreModuleDataStore)
            val outputUseCase = useCase.invoke(input = ManageContactInput(contactId))

            when(outputUseCase){

                is UseCaseResult.Success -> {

                    val output = outputUseCase.data

                    // Only the result field of the output is forwarded to observers.
                    _manageContactOutput.postValue(ViewModelOutputUIModel.Content(output.result))
                }
                is UseCaseResult.Error -> {
                    _manageContactOutput.postValue(ViewModelOutputUIModel.Error(errorAlertData))
                }
            }

        }


    }

    /**
     * Each argument is passed to TransferOptionsInput unchanged; nulls are forwarded as they are.
     */
    open fun transferOptions(contactId: String?, transferMethodId: String?, email: String?, phoneNumber: String?, accountNumber: String?){

        // Same pattern as manageContact: launched in viewModelScope, with a fresh use case per
        // call and the result posted to its own stream.
        viewModelScope.launch {
            val useCase = TransferOptionsUseCase(
                marketplaceService = transferOptionsService,
                coreModuleDataStore = coreModuleDataStore)
            val outputUseCase = useCase.invoke(input = TransferOptionsInput(
                contactId = contactId,
                transferMethodId = transferMethodId,
                email = email,
                phoneNumber = phoneNumber,
                accountNumber = accountNumber
            ))

            when(outputUseCase){

                is UseCaseResult.Success -> {

                    val output = outputUseCase.data

                    _transferOptionsOutput.postValue(ViewModelOutputUIModel.Content(output.result))
                }
                is UseCaseResult.Error -> {
                    _transferOptionsOutput.postValue(ViewModelOutputUIModel.Error(errorAlertData))
                }
            }

        }
    }

    /**
     * Rebuilt on every access; the title and message use the same string resource and are null
     * when no view context is attached.
     */
    open val errorAlertData: EbkTopAlertData get() {
        return EbkTopAlertData(
            EbkTopAlertType.Error,
            true,
            titleText = viewContext?.getString(R.string.general_errorMessage),
            messageText = viewContext?.getString(R.string.general_errorMessage))
    }

    /**
     * True only while a favourite id is set and the screen data still equals the first snapshot by
     * data-class equality; any edited field returns false and also clears favourite highlighting
     * as a side effect.
     */
    fun isFromFavourite(): Boolean{
        if (getFavourite() != null && (screenData == initialData)) {
            return true
        }
        cleanSelectedStateOnFavourites()
        return false
    }

    fun getFavourite(): String? {
        return favouriteId
    }

    fun clearFavourite() {
        favouriteId = null
        cleanSelectedStateOnFavourites()
    }

    /**
     * Mutates the picker items inside the content already posted, so observers see the change only
     * when they next read or render that object.
     */
    private fun cleanSelectedStateOnFavourites(){
        // The cast assumes any Content on this stream holds SendMoneyDetailsInputFormData, which
        // holds for every Content posted in this class.
        if (_orchestratorStepOutput.value is ViewModelOutputUIModel.Content<*>) {

            (((_orchestratorStepOutput.value as ViewModelOutputUIModel.Content<*>).contentData) as SendMoneyDetailsInputFormData).favourites?.forEach{
                it.isSelected = false
            }
        }
    }

    /**
     * Keeps only favourites whose id is in availableFavourites; returns null for an empty
     * favourites list and an empty list when none match.
     */
    private fun processFavourites(
        availableFavourites:List<Int>,
        favourites: List<FavouriteItem>,
    ): List<EbkPickerViewItem>? {

        favourites.takeIf { it.isNotEmpty() }?.let {
            val dtoList = SingleListLiveEvent<EbkPickerViewItem>()

            // Example: ids [7, 5, 3] with available [3, 7] give picker items with id 0 and id 2,
            // because the id is the index in the full list rather than the position in the output.
            favourites.forEachIndexed { index, item ->
                item.takeIf { availableFavourites.contains(it.id) }?.let {
                    // A favourite is marked selected when its id, as text, equals the current
                    // favourite id.
                    val isSelected = item.id.toString() == getFavourite()

                    // A non-blank base64 image is used directly; otherwise an icon for the item's
                    // functionality is looked up.
                    item.image?.takeIf { it.isNotBlank() }?.let { image ->
                        dtoList.add(
                            EbkPickerViewItem(
                                id = index,
                                label1 = item.name.orEmpty(),
                                mIconBase64 = image,
                                isSelected = isSelected,
                                tag = item
                            )
                        )
                    } ?: run {
                        // Without a view context the icon cannot be resolved, so favourites
                        // lacking an image are skipped.
                        viewContext?.let { context ->
                            val imageData = TransactionUtils.getTransactionIcon(coreModuleDataStore,item.functionalityId).resourceFromKey(context, ResourceType.DRAWABLE)

                            dtoList.add(
                                EbkPickerViewItem(
                                    id = index,
                                    label1 = item.name.orEmpty(),
                                    iconResource = imageData,
                                    isSelected = isSelected,
                                    tag = item
                                )
                            )
                        }
                    }
                }
            }
            return dtoList
        }
        return null
    }

    /**
     * Resets only the screen state and the body; additionalData and the initially selected account
     * id survive, so the next mapToOutput rebuilds screenData from the new body.
     */
    fun clearViewModelData() {
        initialData = null
        screenData = null
        parsedBody = null
    }

    /**
     * Loads the user's favourites and posts the form with them; data is the fallback posted when
     * the request fails.
     */
    fun getCustomizationFavourites(availableFavourites:List<Int>, data : SendMoneyDetailsInputFormData) {
        // Nothing is requested or posted when there is no owner user profile, and
        // contractUserRelationId comes from that profile through the run receiver.
        coreModuleDataStore.userInformation.ownerUserProfile?.run {
            viewModelScope.launch {
                val usecase = ListFavouritesUseCase(
                    personalizationService = personalizationService,
                    coreModuleDataStore = coreModuleDataStore
                )
                // Requests every visible favourite with images, ordered ascending by the order
                // field, without pagination.
                val outputUseCase = usecase.invoke(
                    ListFavouritesServiceInput(
                        contractUserRelationId = contractUserRelationId,
                        orderBy = "order",
                        orderDescending = false,
                        includeImage = true,
                        visibility = true,
                        ignorePagination = true
                    )
                )
                when (outputUseCase) {
                    is UseCaseResult.Success -> {
                        val output = outputUseCase.data
                        val list = output?.result
                        // A null result list or a body cleared while the request was running means
                        // nothing is posted.
                        list?.let { favouriteItems ->
                            parsedBody?.let {
                                val favourites = processFavourites(availableFavourites, favouriteItems)
                                // Rebuilds screenData if it was cleared while the request was in
                                // flight; if additional info is also missing, the following
                                // non-null assertion throws.
                                if (screenData == null) {
                                    getParsedAdditionalInfo()?.let { additionalInfo -> screenData = getScreenData(it, additionalInfo) }
                                }
                                _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Content(SendMoneyDetailsInputFormData(screenData!!,additionalData!! , favourites)))
                            }
                        }
                    }

                    is UseCaseResult.Error -> {
                        val error = outputUseCase.error
                        // On failure the screen still gets its form, but without the favourites
                        // picker.
                        _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Content(data))
                    }
                }
            }
        }
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun setContactDetails(contactInfo: ContactObject?) {
        _contactDetails.value = contactInfo
    }

    /**
     * Editable, serializable state of the form; amount, the flags, accountsList, totalDocuments,
     * maxRemittanceDocuments and documents have no defaults and must be passed, and every
     * property, including accountsList, takes part in the equality used by isFromFavourite.
     */
    data class SendMoneyInputPageScreenData(
        var sourceAccount :String? = null,
        var contactId:String? = null,
        var contact :String? = null,
        var legalName :String? = null,
        var businessName :String? = null,
        var transferMethod :String? = null,
        var email :String? = null,
        var mobilePhone :String? = null,
        var phoneNumber :String? = null,
        var phoneInternationalCode :String? = null,
        var accountId :String? = null,
        var amount :Double?,
        var currency :String? = null,
        var message :String? = null,
        var securityQuestion :String? = null,
        var securityAnswer :String? = null,
        var answerObfuscated :String? = null,
        var notificationMethod :String? = null,
        var name :String? = null,
        var preferredLanguage :String? = null,
        var reAnswer :String? = null,
        var addToContactList :Boolean?,
        var address1 :String? = null,
        var address2 :String? = null,
        var country :String? = null,
        var city :String? = null,
        var province :String? = null,
        var postalCode :String? = null,
        var addedContactId :String? = null,
        var hasAutodeposit :Boolean?,
        var accountsList: List<EbkProductItem>?,
        var phone :Phone? = null,
        var isAddedContact : Boolean,
        var addRemmitanceDetails : Boolean,
        var totalDocuments : Int?,
        var senderName: String? = null,
        var senderEmail: String? = null,
        var senderAddressLineOne: String? = null,
        var senderAddressLineTwo: String? = null,
        var senderCountry: String? = null,
        var senderProvince: String? = null,
        var senderProvinceDescription: String? = null,
        var senderCity: String? = null,
        var senderPostalCode: String? = null,
        var senderAddressType: String? = null,
        var recipientName: String? = null,
        var recipientEmail: String? = null,
        var recipientAddressLineOne: String? = null,
        var recipientAddressLineTwo: String? = null,
        var recipientCountry: String? = null,
        var recipientProvince: String? = null,
        var recipientProvinceDescription: String? = null,
        var recipientCity: String? = null,
        var recipientPostalCode: String? = null,
        var recipientAddressType: String? = null,
        var maxRemittanceDocuments: Int?,
        var documents : List<Documents> ?

    ) : Serializable

    /**
     * Lookup lists for pickers and validation, taken from additional info without further changes.
     */
    data class SendMoneyInputPageAdditionalData(
        var addressTypes: ArrayList<AddressTypes>?,
        var checking_Accounts: List<ProductDTO>?,
        var configurationValidator: ArrayList<Field>?,
        var configurationValidatorSecondary: ArrayList<Field>?,
        var contacts: List<Contacts>?,
        var countries: ArrayList<Countries>?,
        var types: ArrayList<Types>?,
        var notificationMethods: ArrayList<NotificationMethods>?,
        var phoneNumberInternationalCode: ArrayList<PhoneNumberInternationalCode>?,
        var preferredLanguages: ArrayList<PreferredLanguages>?,
        var recipientProvinces: List<RecipientProvinces>?,
        var senderProvinces: List<SenderProvinces>?,
    )

    /**
     * The content posted to the orchestrator output: screen values, lookup lists, and favourites
     * picker items, which are null when favourites were not loaded.
     */
    data class SendMoneyDetailsInputFormData(
        var dataToFillScreen: SendMoneyInputPageScreenData,
        var additionalInfo : SendMoneyInputPageAdditionalData?,
        var favourites: List<EbkPickerViewItem>?
    ) :BaseOrchestratorStepOutput

}
