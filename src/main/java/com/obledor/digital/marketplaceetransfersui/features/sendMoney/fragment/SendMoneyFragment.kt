package com.obledor.digital.marketplaceetransfersui.features.sendMoney.fragment

import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.marketplacebaseui.utils.MarketplaceUIComponentsUtils
import com.obledor.digital.marketplaceetransferscore.features.domain.outputs.transferOptions.TransferOptions
import com.obledor.digital.marketplaceetransferscore.features.remote.objects.TransferMethodOptions
import com.obledor.digital.marketplaceetransferscore.features.remote.objects.TransferMethods
import com.obledor.digital.marketplaceetransfersui.R
import com.obledor.digital.marketplaceetransfersui.components.addContact.ContactObject
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.RemittanceDetailsComponentFragment
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.RemittanceDetailsComponentInterface
import com.obledor.digital.marketplaceetransfersui.databinding.SendMoneyDataStepFragmentBinding
import com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.contactDetails.fragment.DetailsContacts
import com.obledor.digital.marketplaceetransfersui.features.sendMoney.OrchestratorSendMoneyFragment
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersArgsEnum
import com.obledor.digital.marketplaceetransfersui.utils.MarketplaceEtransfersUtils
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.Contacts

class SendMoneyFragment : OrchestratorStepBaseFragment<SendMoneyInputPageBody, SendMoneyInputPageAdditionalInfo, SendMoneyViewModel.SendMoneyDetailsInputFormData, SendMoneyViewModel>(SendMoneyViewModel::class), RemittanceDetailsComponentInterface {
    companion object {
        private const val FUNCTIONALITY_LABEL = "sendmoney"
        private const val DIALOG_TAG = "FavouritesList"
        private const val ACCOUNT_NUMBER_ID = "AN"
        private const val PHONE_NUMBER_ID = "PN"
        private const val EMAIL_ID = "EM"
    }

    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * a NullPointerException.
     */
    internal val binding
        get() = _binding!!

    private var _binding: SendMoneyDataStepFragmentBinding? = null

    private var screenInitialData: SendMoneyViewModel.SendMoneyInputPageScreenData? = null
    private var screenAdditionalInfo: SendMoneyViewModel.SendMoneyInputPageAdditionalData? = null
    private var remittanceComponentFragment: RemittanceDetailsComponentFragment? = null

    private var sourceAccountFound: Boolean = false

    override var optionsMenuId: Int? = null

    private val REQUEST_CODE_CONTACTS = 1

    /**
     * The lazy wrapper captures the context at first access and keeps that same context
     * afterwards.
     */
    private val contextWrapper: ContextWrapper by lazy {
        ContextWrapper(context)
    }
    private var isEditMode: Boolean = false
    private var secretQuestion: String? = null
    private var verifyValidations: Boolean = false
    private var notificationIdForSelectedContact: String? = null

    private var showSecurityDetailsFlag: Boolean = false
    private var isFromCleanFields: Boolean = false

    private var contactDetails: ContactObject? = null
    private var selectedContact: Contacts? = null
    private var selectedContactFromDetails: DetailsContacts? = null
    private var selectedContactTransferMethodContacts: TransferMethods? = null

    private val marketplaceUtils = MarketplaceEtransfersUtils()
    private val marketplaceDiscUtils = MarketplaceUIComponentsUtils()
    private var isTransferMethodRequired: Boolean = true
    private var hasAutodeposit: Boolean? = false
    private var isInitialAmountTextChange: Boolean = true

    /**
     * The result is built before the view model is cleared, because clearing first would drop the
     * data it is built from.
     */
    override fun getData(): String? {
        val data = viewModel.getFinalResult(getScreenData(false))
        viewModel.clearViewModelData()
        return data
    }

    override val contentBinding: ViewDataBinding
        get() = binding

    override val bodyClass = SendMoneyInputPageBody::class.java

    override val additionalInfoClass = SendMoneyInputPageAdditionalInfo::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated before super.onCreateView because contentBinding returns binding, which throws
        // while _binding is null.
        _binding = DataBindingUtil.inflate(
                inflater, R.layout.send_money_data_step_fragment, container, false
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override var selectedTransferMethod: TransferOptions? = null

    override var selectedSourceAccount: EbkProductItem? = null

    override var selectedTransferMethodOptions: TransferMethodOptions? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observes the parent's lifecycle rather than this step's, so view model data outlives
        // this step's view and is cleared only when the parent is destroyed.
        parentBaseFragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                viewModel.clearViewModelData()
            }
        })

        /** displays etransfers disclaimer  */
        marketplaceDiscUtils.disclaimersEtransfers(requireActivity(), "5012")

        // The parent must be an OrchestratorSendMoneyFragment; any other parent makes this cast
        // throw a ClassCastException.
        viewModel.setInitialSelectedSourceAccount(
            (parentBaseFragment as OrchestratorSendMoneyFragment).getSelectedSourceAccountInternalId()
        )
        observeViewModel()
        getDataFromArguments()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Removes the contact handed back through the previous entry's saved state so it is not
        // picked up again. When there is no previous entry, nothing happens.
        findNavController().previousBackStackEntry?.savedStateHandle?.remove<ContactObject>(
            MarketplaceEtransfersArgsEnum.CONTACT_DETAILS.field
        )
    }

}
