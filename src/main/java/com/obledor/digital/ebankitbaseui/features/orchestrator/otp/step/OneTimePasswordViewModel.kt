/*
 * Drives a one-time-password step where the user picks which delivery channel receives codes and
 * saves that choice as the default. mapToOutput reads the parsed step info, turns each delivery
 * channel into a radio option and posts them as the step content. Later reads and selection
 * changes work directly on those posted option objects. The save button is enabled by comparing
 * the current selection with the stored default channel. saveOTP sends the selected id to the
 * update use case and reports Loading, success or error through a separate one-shot feedback
 * stream.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.otp.step

import android.view.Gravity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.obledor.digital.ebankitbase.features.remote.api.user.UserService
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.user.accessCodes.UpdateAccessCodeDeliveryTypeServiceInput
import com.obledor.digital.ebankitbase.features.useCases.user.accessCodes.UpdateAccessCodeDeliveryTypeUseCase
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkRadioButton.EbkRadioOption
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcomponentsui.ui.utils.capitalizeFirstChar
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

import java.util.Locale

import kotlinx.coroutines.launch

open class OneTimePasswordViewModel(
    private val userService: UserService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<BaseBody, OneTimePasswordDTO>(
    navigationUiInformation, coreConfigurations, coreModuleDataStore
) {

    /**
     * Filled by mapToOutput; its default channel is overwritten after a successful save, so later
     * toggles compare against the newly saved id.
     */
    private var parsedAdditionalInfo: OneTimePasswordDTO? = null

    protected val _isEnableButtonSave = MutableLiveData<Boolean>()
    val isEnableButtonSave: LiveData<Boolean>
        get() = _isEnableButtonSave
    /**
     * One-shot events for the save flow only: Loading, then a success Content alert or an Error
     * alert, kept apart from the step content stream.
     */
    protected var _feedbackOtpOutput =
        SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    val feedbackOtpOutput : LiveData<ViewModelOutputUIModel<*, *, *>> = _feedbackOtpOutput

    override fun mapToOutput() {
        parsedAdditionalInfo = getParsedAdditionalInfo()
        _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Content(prepareOneTimePasswordData()))
        // If no info was parsed, the let yields null, so the button ends up enabled and the string
        // is never converted to Int.
        toggleButtonSave(parsedAdditionalInfo?.defaultCustomerChannel.toString())
    }

    /**
     * True only when more than one option is active; for example, three channels with one inactive
     * gives 2 > 1, so the save button is shown.
     */
    open fun isShowButtonSave(): Boolean {
        return getOneTimePasswordData().filter { it.isEnabled }.size > 1
    }

    /**
     * Enables save only when the given id differs from the default: with default 2, "2" disables
     * and "3" enables. The id must parse as Int whenever info is present.
     */
    fun toggleButtonSave(deliveryTypeId: String) {
        _isEnableButtonSave.postValue(
            !(parsedAdditionalInfo?.let { deliveryTypeId.toInt() == it.defaultCustomerChannel } == true)
        )
    }

    open fun saveOTP() {
        _feedbackOtpOutput.postValue(
            ViewModelOutputUIModel.Loading
        )
        // Captured before launching so the request uses the selection at tap time, even if
        // changeSelected runs while the call is pending.
        val idSaved = getDeliveryTypeIdSelected()
        viewModelScope.launch {
            val result = UpdateAccessCodeDeliveryTypeUseCase(
                userService, coreModuleDataStore
            ).invoke(
                UpdateAccessCodeDeliveryTypeServiceInput(
                parsedAdditionalInfo?.accessCodeId?: "", idSaved
            )
            )
            // A Success whose data has a null result is still reported with the error alert.
            when (result) {
                is UseCaseResult.Success -> {
                    if (result.data.result != null) {
                        _feedbackOtpOutput.postValue(
                            ViewModelOutputUIModel.Content(
                                getSaveSuccessAlertDataData()
                            )
                        )
                     // After saving, the saved id becomes the new default, and the toggle below
                     // compares the current selection with it.
                     val idSelected =   getDeliveryTypeIdSelected()
                        setNewDefault(idSaved)
                        toggleButtonSave(idSelected.toString())
                    } else {
                        _feedbackOtpOutput.postValue(
                            ViewModelOutputUIModel.Error(
                                getErrorSuccessAlertDataData()
                            )
                        )
                    }
                }

                is UseCaseResult.Error -> {
                    _feedbackOtpOutput.postValue(
                        ViewModelOutputUIModel.Error(
                        getErrorSuccessAlertDataData()
                    ))
                }
            }
        }
    }

    /**
     * Channels map one-to-one to options in input order; missing info or a missing channel list
     * gives an empty list.
     */
    protected open fun prepareOneTimePasswordData(): OneTimePasswordData {
        return OneTimePasswordData(
            parsedAdditionalInfo?.deliveryChannels?.map {
                mapEbkRadioOption(it)
            } ?: listOf()
        )
    }

    /**
     * The option id is the delivery type id as text, which getDeliveryTypeIdSelected and
     * changeSelected rely on. An SMS code keeps its original text as the label; any other code is
     * lowercased and then first-char capitalized, so "EMAIL" becomes "Email". The raw code is
     * always the accessibility text, and margins are null when no view context is attached.
     */
    protected open fun mapEbkRadioOption(deliveryChannelDTO: DeliveryChannelDTO): EbkRadioOption {
        return EbkRadioOption(
            optionId = deliveryChannelDTO.deliveryTypeId.toString(),
            labelStyle = R.style.OtpOptionLabel,
            backgroundDrawable = R.drawable.shape_item_otp_background,
            gravity = Gravity.START,
            marginTop = viewContext?.resources?.getDimensionPixelOffset(R.dimen.otpLabelMarginTop),
            marginBottom = viewContext?.resources?.getDimensionPixelOffset(R.dimen.otpLabelMarginBottom),
            isChecked = isOtpDefault(deliveryChannelDTO),
            isEnabled = deliveryChannelDTO.isActive,
            labelString = if(isSMS(deliveryChannelDTO.code)) deliveryChannelDTO.code else capitalizeCode(deliveryChannelDTO.code),
            labelAccessibilityTextString = deliveryChannelDTO.code
        )
    }

    /**
     * Case-insensitive, so "sms" and "Sms" both match after uppercasing.
     */
    private fun isSMS(code: String): Boolean {
        return code.uppercase(Locale.getDefault()) == OTP_SMS_CHANNEL
    }

    private fun capitalizeCode(code: String): String {
        return code.lowercase(Locale.getDefault()).capitalizeFirstChar(Locale.getDefault())
    }

    /**
     * With no parsed info the id is compared with false, which a numeric id never equals, so no
     * option starts checked.
     */
    private fun isOtpDefault(deliveryChannelDTO: DeliveryChannelDTO): Boolean {
        return deliveryChannelDTO.deliveryTypeId == (parsedAdditionalInfo?.defaultCustomerChannel
            ?: false)
    }

    /**
     * Reads the current step content and force-casts it, so it throws if called before the content
     * is set or if the content is not OneTimePasswordData.
     */
    private fun getOneTimePasswordData(): List<EbkRadioOption> {
        val viewData =
            (orchestratorStepOutput.value!! as (ViewModelOutputUIModel.Content<*>)).contentData
        return (viewData as OneTimePasswordData).otpDataList
    }

    /**
     * first throws if no option is checked, for example after changeSelected received an id that
     * matches none.
     */
    private fun getDeliveryTypeIdSelected(): Int {
        return getOneTimePasswordData().first { it.isChecked }.optionId.toInt()
    }
    fun getDeliveryTypeNameIsSelected(): String {
        return getOneTimePasswordData().first { it.isChecked }.labelString.orEmpty()
    }

    /**
     * Mutates the posted option objects in place, leaving only the matching option checked; no
     * LiveData update is emitted.
     */
    fun changeSelected(deliveryTypeId: String) {
        getOneTimePasswordData().forEach {
            it.isChecked = it.optionId == deliveryTypeId
        }
    }

    private fun setNewDefault(deliveryTypeId: Int) {
        parsedAdditionalInfo?.defaultCustomerChannel = deliveryTypeId
    }

    /**
     * Both message texts are null when no view context is attached.
     */
    open fun getSaveSuccessAlertDataData(): EbkTopAlertData {
        return EbkTopAlertData(
            topAlertType = EbkTopAlertType.Success,
            iconVisibility = true,
            messageText = viewContext?.getString(R.string.general_savedChangesSuccessMessage),
            messageAccessibilityText = viewContext?.getString(R.string.general_savedChangesSuccessMessage)
        )
    }
    /**
     * Used for both save failure paths: a use case Error and a Success carrying a null result.
     */
    open fun getErrorSuccessAlertDataData(): EbkTopAlertData {
        return EbkTopAlertData(
            topAlertType = EbkTopAlertType.Error,
            iconVisibility = true,
            messageText = viewContext?.getString(R.string.general_errorMessage),
            messageAccessibilityText = viewContext?.getString(R.string.general_errorMessage)
        )
    }

    /**
     * Payload of the step Content; getOneTimePasswordData casts the content back to this type.
     */
    open class OneTimePasswordData(val otpDataList: List<EbkRadioOption>) : BaseOrchestratorStepOutput

    companion object{
        /**
         * Compared with the uppercased channel code to decide whether the label keeps its original
         * text.
         */
        const val OTP_SMS_CHANNEL = "SMS"
        const val MINOR_NUMBER_FOR_SHOW_SAVE = 1
    }
}
