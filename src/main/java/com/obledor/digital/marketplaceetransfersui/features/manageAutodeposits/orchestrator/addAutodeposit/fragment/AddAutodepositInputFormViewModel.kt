/*
 * Builds the screen state for an autodeposit input form step and writes the user's edits back into
 * the step body. mapToOutput parses the step body and keeps it in parsedBody. It then posts one
 * Content output that pairs the body's fields, as screen data, with lists taken from the parsed
 * additional info. Later, getFinalResult copies the screen data onto that same kept body and turns
 * it into JSON, so mapToOutput must run first. getInitialAccounts turns the additional info's
 * checking accounts into product items on its own, without using parsedBody.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageAutodeposits.orchestrator.addAutodeposit.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.mapToProductItem
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.toProduct
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Field
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.NotificationMethods
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Phone
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.PhoneNumberInternationalCode
import java.io.Serializable

class AddAutodepositInputFormViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
) : OrchestratorStepBaseViewModel<AddAutodepositInputPageBody, AddAutodepositInputPageAdditionalInfo>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {

    fun getInitialAccounts(): List<EbkProductItem>? {
        // Returns null when viewContext is null. Otherwise it needs parsed additional info to be
        // present, since the !! throws if getParsedAdditionalInfo returns null.
        return viewContext?.let { context ->
            getParsedAdditionalInfo()!!.checking_Accounts.map { base ->
                base.toProduct().mapToProductItem(coreModuleDataStore, context)
            }
        }
    }

    /**
     * Stays null until mapToOutput runs. getFinalResult then changes this object in place and
     * serializes it.
     */
    private var parsedBody: AddAutodepositInputPageBody? = null

    override fun mapToOutput() {
        // The body is stored rather than rebuilt, so fields that the screen data never carries
        // back keep their parsed values when the body is serialized.
        parsedBody = getParsedBody()
        privateMapToOutput()
    }

    /**
     * Copies every screen field except autodepositId, so the body keeps the autodepositId it was
     * parsed with. If parsedBody is null, each ?. assignment does nothing and the !! on the return
     * line throws.
     */
    fun getFinalResult(screenData: AddAutodepositInputPageScreenData): String {
        parsedBody?.notificationMethodId = screenData.notificationMethodId
        parsedBody?.notificationMethodDescription = screenData.notificationMethodDescription
        parsedBody?.registerHandle = screenData.registerHandle
        parsedBody?.registerHandleFull = screenData.registerHandleFull
        parsedBody?.email = screenData.email
        parsedBody?.phoneNumber = screenData.phoneNumber
        parsedBody?.statusId = screenData.statusId
        parsedBody?.statusIdDescription = screenData.statusIdDescription
        parsedBody?.phoneInternationalCode = screenData.phoneInternationalCode
        parsedBody?.confirmationNumber = screenData.confirmationNumber
        parsedBody?.accountId = screenData.accountId
        parsedBody?.phoneDisplay = screenData.phoneDisplay
        parsedBody?.phone = screenData.phone
        parsedBody?.consent = screenData.consent
        parsedBody?.hasAccounts = screenData.hasAccounts
        // Serializes the whole body, including fields not shown on the screen. For example, a body
        // parsed with autodepositId "A1" still returns "A1" whatever the screen data holds.
        return parseBodyToJson(parsedBody!!)
    }

    private fun privateMapToOutput() {
        // When parsedBody is null, nothing is posted and the step output keeps its previous value.
        parsedBody?.apply {
            // Mirrors the body field for field, including autodepositId, so the screen starts from
            // the values the step received.
            val dataToFillScreen = AddAutodepositInputPageScreenData(
                autodepositId = autodepositId,
                notificationMethodId = notificationMethodId,
                notificationMethodDescription = notificationMethodDescription,
                registerHandle = registerHandle,
                registerHandleFull = registerHandleFull,
                email = email,
                phoneNumber = phoneNumber,
                statusId = statusId,
                statusIdDescription = statusIdDescription,
                phoneInternationalCode = phoneInternationalCode,
                confirmationNumber = confirmationNumber,
                accountId = accountId,
                phoneDisplay = phoneDisplay,
                phone = phone,
                consent = consent,
                hasAccounts = hasAccounts
            )

            // This is null when no additional info parses. The screen data is still posted, with
            // additionalInfo left null.
            val additionalInfoMapped = getParsedAdditionalInfo()?.let {
                AddAutodepositInputPageAdditionalData(
                    fieldRules = it.configurationValidator.fields,
                    notificationMethods = it.notificationMethods,
                    phoneInternationalCode = it.phoneNumberInternationalCode,
                    checking_Accounts = it.checking_Accounts
                )
            }

            // A single Content value carries both the form values and the lists, so an observer
            // gets them together.
            _orchestratorStepOutput.postValue(
                ViewModelOutputUIModel.Content(
                    AutodepositsDetailsInputFormData(
                        dataToFillScreen = dataToFillScreen,
                        additionalInfo = additionalInfoMapped
                    )
                )
            )
        }
    }

    /**
     * The output posted by privateMapToOutput. It implements BaseOrchestratorStepOutput so it can
     * travel as the step's output value.
     */
    data class AutodepositsDetailsInputFormData(
        var dataToFillScreen: AddAutodepositInputPageScreenData,
        var additionalInfo: AddAutodepositInputPageAdditionalData?
    ) : BaseOrchestratorStepOutput

    /**
     * Every property is nullable and defaults to null, so an empty instance is valid. It
     * implements Serializable so the screen data can be passed where Java serialization is needed.
     */
    data class AddAutodepositInputPageScreenData(
        var autodepositId: String? = null,
        var notificationMethodId: String? = null,
        var notificationMethodDescription: String? = null,
        var registerHandle: String? = null,
        var registerHandleFull: String? = null,
        var email: String? = null,
        var phoneNumber: String? = null,
        var statusId: String? = null,
        var statusIdDescription: String? = null,
        var phoneInternationalCode: String? = null,
        var confirmationNumber: String? = null,
        var accountId: String? = null,
        var phoneDisplay: String? = null,
        var phone: Phone? = null,
        var consent: Boolean? = null,
        var hasAccounts: Boolean? = null
    ) : Serializable

    /**
     * Only fieldRules is nullable; the other lists are required because they are copied directly
     * from the parsed additional info.
     */
    data class AddAutodepositInputPageAdditionalData(
        var fieldRules: List<Field>?,
        var notificationMethods: List<NotificationMethods>,
        var phoneInternationalCode: List<PhoneNumberInternationalCode>,
        var checking_Accounts: List<ProductDTO>
    )
}
