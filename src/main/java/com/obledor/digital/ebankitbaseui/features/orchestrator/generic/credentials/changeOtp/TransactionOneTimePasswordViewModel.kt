/*
 * Turns a DTO's delivery channels into radio options, keeps them in a retained LiveData, and emits
 * the checked channel's id when changeOTP is called. setChannels stores the default channel before
 * mapping, so the matching option starts checked. changeSelected flips isChecked on the option
 * objects that were already published, and changeOTP reads them back. Both therefore need
 * setChannels' content to be in place first.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.generic.credentials.changeOtp

import android.view.Gravity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkRadioButton.EbkRadioOption
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

open class TransactionOneTimePasswordViewModel(
    coreModuleDataStore: CoreModuleDataStore,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations
) : EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore){
    /**
     * Null until setChannels runs. While it is null, or when no channel id matches it, no option
     * starts checked.
     */
    private var defaultOtp: Int? = null

    /**
     * Carries the chosen channel id as an Int, posted only by changeOTP.
     */
    protected var _feedbackOtpOutput = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    val feedbackOtpOutput = _feedbackOtpOutput as LiveData<ViewModelOutputUIModel<*, *, *>>
    // Kept, not single-delivery: a recreated dialog view is given the channels again.
    protected var _channelsOtpOutput = MutableLiveData<ViewModelOutputUIModel<*, *, *>>()
    val channelsOtpOutput = _channelsOtpOutput as LiveData<ViewModelOutputUIModel<*, *, *>>

    open class OneTimePasswordData(
        val otpDataList : List<EbkRadioOption>
    ): BaseOrchestratorStepOutput

    open fun setChannels(transactionOneTimePasswordDTO: TransactionOneTimePasswordDTO){
        // Stored before mapping, because isOtpDefault reads it for each channel.
        defaultOtp = transactionOneTimePasswordDTO.defaultCustomerChannel

        _channelsOtpOutput.postValue(
            ViewModelOutputUIModel.Content(prepareOneTimePasswordData(transactionOneTimePasswordDTO.deliveryChannels))
        )
    }

    /**
     * A null channel list gives an empty option list rather than failing.
     */
    protected open fun prepareOneTimePasswordData(channels: List<TransactionDeliveryChannelDTO>?): OneTimePasswordData = OneTimePasswordData(channels?.map { mapEbkRadioOption(it)} ?: listOf())

    /**
     * The Int id becomes a string option id, so 7 becomes "7". Both margins stay null when
     * viewContext is null.
     */
    protected open fun mapEbkRadioOption(channelDTO: TransactionDeliveryChannelDTO): EbkRadioOption = EbkRadioOption(
        optionId = channelDTO.id.toString(),
        labelString = channelDTO.description,
        labelAccessibilityTextString = channelDTO.description,
        labelStyle = R.style.OtpOptionLabel,
        isChecked = isOtpDefault(channelDTO),
        backgroundDrawable = R.drawable.shape_item_otp_background,
        gravity = Gravity.START,
        marginBottom = viewContext?.resources?.getDimensionPixelOffset(R.dimen.otpLabelMarginBottom),
        marginTop = viewContext?.resources?.getDimensionPixelOffset(R.dimen.otpLabelMarginTop))

    private fun isOtpDefault(channelDTO: TransactionDeliveryChannelDTO): Boolean{
        val id = channelDTO.id
        return defaultOtp?.let {
            id == it
        } ?: false
    }

    /**
     * The cast holds only once setChannels' Content is the current value. The returned options are
     * the published objects themselves, so changes made through them show in the published data.
     */
    private fun getOneTimePasswordData() = (_channelsOtpOutput.value as ViewModelOutputUIModel.Content<OneTimePasswordData>).contentData.otpDataList

    /**
     * Returns null if no option is checked. optionId holds the channel id as a string, so it
     * converts back to Int.
     */
    private fun getDeliveryTypeIdSelected() =  getOneTimePasswordData().firstOrNull { it.isChecked }?.optionId?.toInt()

    /**
     * Checks the option whose optionId equals the given string and unchecks all others. An unknown
     * id leaves none checked, so changeOTP then emits nothing.
     */
    fun changeSelected(deliveryTypeId: String) {
        getOneTimePasswordData().forEach {
            it.isChecked = it.optionId == deliveryTypeId
        }
    }

    fun changeOTP() {
        getDeliveryTypeIdSelected()?.let { _feedbackOtpOutput.postValue(ViewModelOutputUIModel.Content(it)) }
    }
}
