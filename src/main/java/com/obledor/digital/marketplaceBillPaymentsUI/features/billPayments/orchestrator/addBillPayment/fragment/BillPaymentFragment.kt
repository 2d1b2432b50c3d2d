/*
 * Runs the input step of an add-bill-payment flow. It shows a source-account carousel, then either
 * a single-payment form or a list of several payments, plus an optional schedule selector and
 * disclaimer areas. setupUI restores screen data from the parent orchestrator fragment, falling
 * back to the step body. It seeds the view model's payment list and then picks the form or the
 * list. The view model is the shared store that the button handlers, the account selectors and the
 * schedule selector all read and write. Other pages exchange flags and schedule data through the
 * navigation back stack's savedStateHandle.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentTransaction
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.ActionVariation
import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.favourites.FavouriteItem
import com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.step.ScheduleRecurrenceType
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.schedule.objects.ScheduleDataCL
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.schedule.objects.ValidationsForScheduled
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.EbkPickerListDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.adapter.EbkProductItemListAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.decorators.EbkProductItemSpaceItemDecoration
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.EbkProductSelectorList
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.listeners.EbkProductSelectorListSelectedProductListener
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.manager.EbkProductSelectorListData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.objects.EbkSelectorData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcore.util.convertToDate
import com.obledor.digital.ebankitcore.util.convertToDateTime
import com.obledor.digital.ebankitcore.util.DateFormatter
import com.obledor.digital.ebankitcore.util.toCoreString
import com.obledor.digital.ebankitcoreui.components.base.objects.AreaPosition
import com.obledor.digital.ebankitcoreui.components.base.objects.FragmentArea
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitcoreui.storage.objects.ProductSelectedData
import com.obledor.digital.ebankitcoreui.utils.recyclerview.OnSnapPositionChangeListener
import com.obledor.digital.ebankitcoreui.utils.recyclerview.attachSnapHelperWithListener
import com.obledor.digital.ebankitcoreui.utils.recyclerview.SnapOnScrollListener
import com.obledor.digital.marketplaceBillPaymentsUI.R
import com.obledor.digital.marketplaceBillPaymentsUI.databinding.AddBillPaymentFormFragmentBinding
import com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.OrchestratorBillPaymentFragment
import com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment.components.form.FormBillPaymentComponent
import com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment.components.payments.PaymentsComponentFragment
import com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment.components.payments.PaymentsComponentInterface
import com.obledor.digital.marketplaceBillPaymentsUI.utils.BillPayments
import com.obledor.digital.marketplaceBillPaymentsUI.utils.MarketplaceBillPaymentsUtils
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerComponent
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerViewModel
import com.obledor.digital.marketplacebaseui.utils.Amount
import com.obledor.digital.marketplacebaseui.utils.MarketplaceContentDisclaimers
import com.obledor.digital.marketplacebaseui.utils.MarketplaceScheduleFields
import com.obledor.digital.marketplacebaseui.utils.MarketplaceUIComponentsUtils

import java.io.Serializable
import java.util.Locale
import java.util.UUID

import org.joda.time.DateTime

/**
 * Generic step fragment typed by page body, additional info, step data and view model; it also
 * implements PaymentsComponentInterface, and its onPaymentsClick override snapshots the form so it
 * can be restored later.
 */
class BillPaymentFragment : OrchestratorStepBaseFragment<AddBillPaymentPageBody, AddBillPaymentAdditionalInfo, BillPaymentViewModel.AddBillPaymentData, BillPaymentViewModel>(BillPaymentViewModel::class),
    PaymentsComponentInterface {
    companion object {
        /**
         * Fragment-manager tag under which the favourites picker dialog is shown.
         */
        private const val DIALOG_TAG = "FavouritesList"
    }

    /**
     * Class tokens for the step's additional-info and body types, handed to the base class through
     * these overrides.
     */
    override val additionalInfoClass: Class<AddBillPaymentAdditionalInfo> = AddBillPaymentAdditionalInfo::class.java
    override val bodyClass: Class<AddBillPaymentPageBody> = AddBillPaymentPageBody::class.java

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws
     * NullPointerException outside that window, so click handlers and area builders must run while
     * the view exists.
     */
    private var _binding: AddBillPaymentFormFragmentBinding? = null
    internal val binding get() = _binding!!

    /**
     * Assigned by setupSourceAccountSelector, the snap listener, the adapter click and the product
     * selector; addPaymentToList and changeAllPaymentsCurrency read it, so they throw
     * UninitializedPropertyAccessException if no account list was ever available.
     */
    internal lateinit var selectedSourceAccount: EbkProductItem
    /**
     * Set to true by either position lookup once an account matches by tag or is a main account;
     * reset at the start of setupSourceAccountSelector so an earlier match does not skip the
     * main-account fallback.
     */
    private var sourceAccountFound = false
    /**
     * Both snapshots are chosen in setupUI: the parent's saved input-step data wins, otherwise the
     * values from the step body are used.
     */
    private var screenInitialData: BillPaymentViewModel.AddBillPaymentScreenData? = null
    private var screenAdditionalInfo: BillPaymentViewModel.AddBillPaymentAdditionalData? = null
    /**
     * Null until initializeFormComponent runs; in the multi-payment layout it is never created, so
     * every isVisible check on it yields false there.
     */
    internal var formBillPaymentComponent: FormBillPaymentComponent? = null
    private var paymentsComponentFragment: PaymentsComponentFragment? = null
    /**
     * Assigned in onCreateView right after inflation and used in setupUI to attach the three
     * button listeners.
     */
    private lateinit var bindingManager: BindingManager
    private val marketplaceUtils = MarketplaceUIComponentsUtils()
    /**
     * Restored from savedStateHandle by getDataFromArguments; validateData returns it when neither
     * the payments component nor the form is showing.
     */
    private var isConfirmationClicked = false
    /**
     * Restored from savedStateHandle; when true, the continue button in multi-payment mode shows
     * the insufficient-balance popup even if the balance check passes.
     */
    private var isPopUpDisplayed = false
    /**
     * Only setupScheduleItem assigns this, and that runs only when the configuration validator has
     * a visible scheduling field; the schedule label helpers and getScheduleItem read it and throw
     * if it was never set.
     */
    lateinit var scheduleData: ScheduleDataCL
    /**
     * Built in setupScheduleItem from the scheduling frequencies and the validator fields, then
     * handed to the schedule page through savedStateHandle.
     */
    private lateinit var validation: ValidationsForScheduled

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // contentBinding returns binding, so inflation must happen before BindingManager.bind
        // reads it.
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.add_bill_payment_form_fragment,
            container,
            false
        )
        bindingManager = BindingManager.bind(contentBinding)
        // The returned view comes from the base class; contentBinding is how that class reaches
        // this fragment's inflated layout.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Asks the marketplace helper for payment disclaimers with a fixed identifier string;
        // getAreasToShow later turns the returned disclaimers into fragment areas.
        marketplaceUtils.disclaimersPayments(requireActivity(), "5037")
        // Buttons stay hidden while data loads; each path that advances the orchestrator first
        // calls updateButtonsVisibility(true).
        updateButtonsVisibility(false)
        // The cast assumes the parent is OrchestratorBillPaymentFragment and throws
        // ClassCastException otherwise; the parent supplies the internal id of the account to
        // preselect.
        viewModel.setInitialSelectedSourceAccount(
            (parentBaseFragment as OrchestratorBillPaymentFragment).selectedSourceAccountInternalId
        )
        // Stored so later code, such as updateInsufficientBalanceStatus and the cancel popup, can
        // reach the parent through viewModel.getParent().
        viewModel.setParent(parentBaseFragment)
        // This may advance the orchestrator at once if a previous page left the continue flag set
        // to true.
        getDataFromArguments()
        // The full-page loading is hidden again at the end of setupSourceAccountSelector, which
        // setupUI calls only when screenInitialData is non-null.
        showLoading()
    }

    override fun setupUI(body: BillPaymentViewModel.AddBillPaymentData) {
        // Elvis fallback: data saved by the parent from an earlier visit to this step takes
        // priority over the freshly delivered body, so returning to the step keeps the user's
        // edits.
        screenInitialData = (parentBaseFragment as OrchestratorBillPaymentFragment).getInputStepSavedData()
            ?: body.dataToFillScreen
        screenAdditionalInfo = (parentBaseFragment as OrchestratorBillPaymentFragment).getInputStepAdditionalData() ?: body.additionalInfo

        with(binding) {
            // One dot per checking account from the additional info, or zero pages when that list
            // is missing.
            sourceAccountsDotsView.numberOfPages = 
                screenAdditionalInfo?.checkingAccounts?.size ?: 0
            
            // The number of visible dots is fixed at 7 whatever the page count.
            sourceAccountsDotsView.setVisibleDotCounts(7)
        }

        // favourite
        setToolbarMenu(R.menu.transaction_input_form_menu) { item ->
            body.favourites?.let {
                if(item.itemId == R.id.action_favourite) {
                    openFavouritesSelector(it)
                }
            }
            return@setToolbarMenu true
        }

        // Seeding runs only when the body carries payments and the view model list is still empty,
        // so returning to the step does not overwrite edits. Payments whose amount value is
        // exactly 0.0 are dropped, but a null amount passes because null != 0.0: amounts 10.0, 0.0
        // and null keep two entries.
        if (!body.dataToFillScreen.payments.isNullOrEmpty() && viewModel.paymentsList.isNullOrEmpty()) {
            val validatedPayments = arrayListOf<Payment>()

            body.dataToFillScreen.payments!!.forEach { payment ->
                if(payment.amount?.value != 0.0) {
                    validatedPayments.add(payment)
                }
            }

            // isReuse changes how setupScheduleItem parses stored dates and makes cancel end the
            // orchestrator instead of popping the back stack.
            viewModel.isReuse = true
            // With exactly one surviving payment its id becomes paymentId, so addPaymentToList
            // edits that entry instead of adding a new one.
            if (validatedPayments.size == 1) viewModel.paymentId = validatedPayments[0].id
            viewModel.paymentsList = validatedPayments
        }

        // The favourite path reads payments from screenInitialData, which may be the parent's
        // saved copy, not the body; screenInitialData!! and payments!! throw if either is absent.
        if (viewModel.isFromFavourite() || (viewModel.getParent() as OrchestratorBillPaymentFragment).isFavorite) {
            (parentBaseFragment as OrchestratorBillPaymentFragment).updateFavorite(viewModel.isFromFavourite())
            updateToolbarMenuItemIcon(R.id.action_favourite, R.drawable.ic_navbar_favourite_full)
            if (viewModel.paymentsList.isNullOrEmpty()) {
                val validatedPayments = arrayListOf<Payment>()

                screenInitialData!!.payments!!.forEach { payment ->
                    if(payment.amount?.value != 0.0) {
                        validatedPayments.add(payment)
                    }
                }

                if (validatedPayments.size == 1) viewModel.paymentId = validatedPayments[0].id
                viewModel.paymentsList = validatedPayments
            }
        }

        // The selector is built only when screen data exists; the copy below dereferences
        // screenInitialData!! anyway, so a null value throws there.
        if(screenInitialData != null) setupSourceAccountSelector()

        // A field-by-field copy pushed into the view model; getScreenData later reads
        // maxPaymentNumber back from it, and the continue button compares the payment count to it.
        viewModel.setAddBillPaymentScreenData(
            BillPaymentViewModel.AddBillPaymentScreenData(
                screenInitialData!!.payments,
                screenInitialData!!.maxPaymentNumber,
                screenInitialData!!.sourceAccount,
                screenInitialData!!.accountsList,
                screenInitialData!!.entityId,
                screenInitialData!!.entityName,
                screenInitialData!!.totalAmount,
                screenInitialData!!.totalPayments,
                screenInitialData!!.currency,
                screenInitialData!!.entitySelector
            )
        )

        // Additional data stored in the view model; getScheduleItem later looks up frequency ids
        // from its schedulingFrequencies.
        viewModel.setAddBillPaymentAdditionalData(
            BillPaymentViewModel.AddBillPaymentAdditionalData(
                screenAdditionalInfo?.checkingAccounts,
                screenAdditionalInfo?.configurationValidator,
                screenAdditionalInfo?.customerPayees,
                screenAdditionalInfo?.schedulingFrequencies,
                screenAdditionalInfo?.schedulingTypes
            )
        )
        // The size!! throws if the payment list is null. Zero or one payment uses the single form,
        // prefilled from the onPaymentsClick snapshot when it has a payee id, else from the only
        // payment, else empty. If a snapshot has payee "p2" and the one payment has payee "p1",
        // the form opens with "p2".
        if (viewModel.paymentsList?.size!! <= 1) {
            if (!viewModel.multiplePaymentsDataSave?.payeeId.isNullOrEmpty()) {
                initializeFormComponent(
                    viewModel.multiplePaymentsDataSave?.payeeId,
                    viewModel.multiplePaymentsDataSave?.amount,
                    viewModel.multiplePaymentsDataSave?.description
                )
            } else if (!viewModel.paymentsList.isNullOrEmpty()) {
                // The payee id is passed as the first argument; amount!!.value!! throws if the
                // only payment has a null amount, which the zero-amount filter above lets through.
                initializeFormComponent(
                    viewModel.paymentsList?.get(0)?.customerPayee?.id,
                    viewModel.paymentsList?.get(0)?.amount!!.value!!,
                    viewModel.paymentsList?.get(0)?.description
                )
            } else {
                initializeFormComponent(null, null, null)
            }
        } else {
            // With more than one payment, only the payments list component is shown; the form,
            // schedule selector and limits area are hidden.
            binding.paymentsComponent.visibility = View.VISIBLE
            binding.formBillPayment.visibility = View.GONE
            binding.scheduleSelector.visibility = View.GONE
            binding.limitsInfoArea.visibility = View.GONE
            initializePaymentsComponent()
        }

        // The schedule selector is wired only when the validator lists the scheduling field as
        // visible. It is hidden when the field is present but invisible, and left at its layout
        // default when the field is absent.
        screenAdditionalInfo?.configurationValidator?.fields?.forEach { field ->
            if (field.fieldName == MarketplaceScheduleFields.SCHEDULING.fieldName) {
                if (field.isVisible) setupScheduleItem() else binding.scheduleSelector.visibility =
                    View.GONE
            }
        }

        // This path runs only while the single form is showing and valid. isVisible here is the
        // Fragment property: added, not hidden, and attached with a visible view.
        bindingManager.continueBt?.setOnClickListener {
            if (formBillPaymentComponent?.isVisible == true && formBillPaymentComponent!!.validateData()) {
                // Reaching the maximum blocks continuing: with maxPaymentNumber 5 and five stored
                // payments, the limit popup shows and nothing else happens.
                if (viewModel.paymentsList?.size == viewModel.getAddBillPaymentScreenData().value?.maxPaymentNumber) {
                    showMaxPaymentsPopup()
                    return@setOnClickListener
                }
                // When the parent already flagged insufficient balance, the form data is still
                // stored: added when the list is empty, written over index 0 when it holds one.
                // The popup then shows and the orchestrator is not advanced here.
                if ((parentBaseFragment as OrchestratorBillPaymentFragment).insufficientBalanceStatus)  {
                    if (viewModel.paymentsList!!.size == 0) {
                        addPaymentToList()
                    } else if (viewModel.paymentsList!!.size == 1) {
                        // The edit keeps the stored payment's account id, currency and id, and
                        // takes amount, description, current payee and schedule from the form;
                        // payeeSelected!! throws if no payee was chosen.
                        viewModel.editPayment(
                            Payment(
                                viewModel.paymentsList?.get(0)?.accountId,
                                Amount(
                                    viewModel.paymentsList?.get(0)?.amount?.currency,
                                    formBillPaymentComponent?.binding?.amountEbkTxtField?.getDoubleValueFromText()
                                ),
                                null,
                                "",
                                viewModel.payeeSelected!!,
                                formBillPaymentComponent?.binding?.descriptionEbkTxtField?.getTextFieldInputText().toString(),
                                "",
                                null,
                                viewModel.paymentsList!![0].id,
                                if (binding.scheduleSelector.isVisible) getScheduleItem() else null,
                                true
                            ), 0
                        )
                        updateButtonsVisibility(true)
                    }
                    (parentBaseFragment as OrchestratorBillPaymentFragment).showInsufficientBalancePopup(
                        ActionVariation(1)
                    )
                } else {
                    // With enough balance, a single stored payment is overwritten and any other
                    // count adds the form as a new payment; both then show the buttons and advance
                    // the orchestrator.
                    if (viewModel.paymentsList!!.size == 1) {
                        viewModel.editPayment(
                            Payment(
                                viewModel.paymentsList?.get(0)?.accountId,
                                Amount(
                                    viewModel.paymentsList?.get(0)?.amount?.currency,
                                    formBillPaymentComponent?.binding?.amountEbkTxtField?.getDoubleValueFromText()
                                ),
                                null,
                                "",
                                viewModel.payeeSelected!!,
                                formBillPaymentComponent?.binding?.descriptionEbkTxtField?.getTextFieldInputText().toString(),
                                "",
                                null,
                                viewModel.paymentsList!![0].id,
                                if (binding.scheduleSelector.isVisible) getScheduleItem() else null,
                                true
                            ), 0
                        )
                        updateButtonsVisibility(true)
                        parentBaseFragment.executeOrchestrator(ActionVariation(1))
                    } else {
                        addPaymentToList()
                        updateButtonsVisibility(true)
                        parentBaseFragment.executeOrchestrator(ActionVariation(1))
                    }
                }
            } else {
                // The form is hidden or invalid; only the multi-payment layout acts here, and with
                // zero or one payment the tap does nothing further.
                if(viewModel.paymentsList!!.size > 1) {
                    // The balance flag is recomputed into the parent before the next line reads it
                    // back, so these two steps must stay in this order.
                    updateInsufficientBalanceStatus()
                    if ((parentBaseFragment as OrchestratorBillPaymentFragment).insufficientBalanceStatus || isPopUpDisplayed)  {
                        (parentBaseFragment as OrchestratorBillPaymentFragment).showInsufficientBalancePopup(
                            ActionVariation(1)
                        )
                    } else {
                        updateButtonsVisibility(true)
                        parentBaseFragment.executeOrchestrator(ActionVariation(1))
                    }
                }
            }
        }

        bindingManager.addPaymentBt?.setOnClickListener {
            // The screen's account list replaces the view model's list only when it is non-empty.
            if(screenInitialData?.accountsList.isNullOrEmpty().not()) {
                viewModel.accountList = screenInitialData?.accountsList
            } else {
                viewModel.accountList
            }

            // && binds tighter than ||, so this is (visible and valid form) or validateData().
            // validateData returns true while the payments component is showing, so in
            // multi-payment mode the block is entered without form checks.
            if (
                (formBillPaymentComponent?.isVisible == true) &&
                formBillPaymentComponent!!.validateData() ||
                validateData()
            ) {
                // With an empty list the form becomes the first payment, the saved form snapshot
                // and the parent's schedule data are cleared, and the flow moves to page "1030"
                // with a success top alert.
                if (viewModel.paymentsList?.size!! < 1) {
                    addPaymentToList()
                    viewModel.multiplePaymentsDataSave = null
                    (parentBaseFragment as OrchestratorBillPaymentFragment).clearScheduleData()
                    goToPage("1030")

                    showTopAlertDialog(
                        EbkTopAlertData(
                            EbkTopAlertType.Success,
                            true,
                            titleText = getString(R.string.payBills_addPaymentSuccessMessage),
                            messageText = getString(R.string.payBills_addPaymentSuccessMessage)
                        )
                    )
                    return@setOnClickListener
                }
            }
            // This branch also runs when the form failed validation. With one payment, index 0 is
            // rewritten from the current form fields only when they are valid.
            if (viewModel.paymentsList?.size!! > 1) {
                (parentBaseFragment as OrchestratorBillPaymentFragment).clearScheduleData()
                viewModel.multiplePaymentsDataSave = null
                goToPage("1030")
            } else if (viewModel.paymentsList?.size!! == 1 &&
                formBillPaymentComponent?.isVisible == true &&
                formBillPaymentComponent!!.validateData()
            ) {
                // Same overwrite of index 0 as the continue button: stored account, currency and
                // id are kept, and the form fields replace the rest.
                viewModel.editPayment(
                    Payment(
                        viewModel.paymentsList?.get(0)?.accountId,
                        Amount(
                            viewModel.paymentsList?.get(0)?.amount?.currency,
                            formBillPaymentComponent?.binding?.amountEbkTxtField?.getDoubleValueFromText()
                        ),
                        null,
                        "",
                        viewModel.payeeSelected!!,
                        formBillPaymentComponent?.binding?.descriptionEbkTxtField?.getTextFieldInputText().toString(),
                        "",
                        null,
                        viewModel.paymentsList!![0].id,
                        if (binding.scheduleSelector.isVisible) getScheduleItem() else null,
                        true
                    ), 0
                )

                (parentBaseFragment as OrchestratorBillPaymentFragment).clearScheduleData()
                viewModel.multiplePaymentsDataSave = null

                goToPage("1030")
            }
        }
        // Cancel only asks for confirmation; all state clearing happens in the popup's confirm
        // listener.
        bindingManager.cancelBt?.setOnClickListener { showCancelPopUp() }

        // The favourite toolbar item is enabled only when the body lists at least one favourite.
        updateToolbarMenuItemState(R.id.action_favourite, !body.favourites.isNullOrEmpty())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared after the base class tears down its view, so the base class still
        // has the layout during super.onDestroyView().
        _binding = null
    }

    override fun getAreasToShow(
        body: AddBillPaymentPageBody?,
        additionalInfo: AddBillPaymentAdditionalInfo?
    ): List<FragmentArea> {

        // listDisclaimers!! on the next line throws if the helper returns null. The list is also
        // handed to the activity-scoped DisclaimerViewModel, so other components can read the same
        // data.
        val listDisclaimers = marketplaceUtils.returnDisclaimer(
            viewLifecycleOwner,
            requireActivity(),
            MarketplaceContentDisclaimers.PAYMENTS.content
        )
        marketplaceUtils.instantiateViewModel<DisclaimerViewModel>(requireActivity()).setDisclaimerData(listDisclaimers!!)
        val disclaimersToDisplay = mutableListOf<FragmentArea>()
        for (disclaimer in listDisclaimers) {
            // Top areas get a 20-pixel bottom margin; bottom areas use default params.
            val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                setMargins(0, 0, 0, 20)
            }
            val inputTopFragmentArea: FragmentArea?
            when {
                // Each disclaimer yields at most one top area, inputTop taking precedence over
                // globalTop, and is placed in the parent's base layout.
                disclaimer.inputTop != null -> {
                    inputTopFragmentArea = FragmentArea(
                        AreaPosition.TOP,
                        DisclaimerComponent.newInstance(disclaimer.inputTop),
                        groupParams = layoutParams,
                        viewToAddArea = parentBaseFragment.binding?.baseLayoutCl
                    )
                    disclaimersToDisplay.add(inputTopFragmentArea)
                }
                disclaimer.globalTop != null -> {
                    inputTopFragmentArea = FragmentArea(
                        AreaPosition.TOP,
                        DisclaimerComponent.newInstance(disclaimer.globalTop),
                        groupParams = layoutParams,
                        viewToAddArea = parentBaseFragment.binding?.baseLayoutCl
                    )
                    disclaimersToDisplay.add(inputTopFragmentArea)
                }
            }

            val inputBottomFragmentArea: FragmentArea?
            when {
                // At most one bottom area per disclaimer, inputBottom over globalBottom, placed in
                // this fragment's disclaimerBottomView. A disclaimer with inputTop, globalTop and
                // only globalBottom yields an inputTop area and a globalBottom area.
                disclaimer.inputBottom != null -> {
                    inputBottomFragmentArea = FragmentArea(
                        AreaPosition.BOTTOM,
                        DisclaimerComponent.newInstance(disclaimer.inputBottom),
                        viewToAddArea = binding.disclaimerBottomView
                    )
                    disclaimersToDisplay.add(inputBottomFragmentArea)
                }
                disclaimer.globalBottom != null -> {
                    inputBottomFragmentArea = FragmentArea(
                        AreaPosition.BOTTOM,
                        DisclaimerComponent.newInstance(disclaimer.globalBottom),
                        viewToAddArea = binding.disclaimerBottomView
                    )
                    disclaimersToDisplay.add(inputBottomFragmentArea)
                }
            }
        }
        return disclaimersToDisplay
    }

    /**
     * Exposes this layout's binding to the base class and to BindingManager.bind, which reads it
     * in onCreateView after inflation.
     */
    override val contentBinding: ViewDataBinding get() = binding

    override fun validateData(): Boolean {
        // Payments list showing gives true; otherwise a visible form decides, and with neither the
        // continue flag restored from savedStateHandle decides.
        return if (binding.paymentsComponent.visibility != View.VISIBLE) {
            if (formBillPaymentComponent?.isVisible == true) {
                formBillPaymentComponent!!.validateData()
            } else {
                isConfirmationClicked
            }
        } else {
            true
        }
    }
    override fun getData(): String {
        // The view model serialises the current screen snapshot into the string result for this
        // step.
        return viewModel.getFinalResult(getScreenData())
    }

    fun getScreenData(): BillPaymentViewModel.AddBillPaymentScreenData {
        // sourceAccount becomes the string "null" when no account is selected, because Kotlin's
        // toString on a null receiver yields that text. With an empty list, total and count come
        // from the form: amount 40.0 gives total 40.0 and count 1, and formBillPaymentComponent!!
        // throws if no form exists.
        return BillPaymentViewModel.AddBillPaymentScreenData(
            viewModel.paymentsList,
            viewModel.getAddBillPaymentScreenData().value?.maxPaymentNumber,
            viewModel.selectedSourceAccount?.mTag.toString(),
            screenInitialData?.accountsList,
            screenInitialData?.entityId,
            screenInitialData?.entityName,
            if(viewModel.paymentsList.isNullOrEmpty().not()) {
                viewModel.totalAmount
            } else formBillPaymentComponent!!.binding.amountEbkTxtField.getDoubleValueFromText(),
            if(viewModel.paymentsList.isNullOrEmpty().not()) {
                viewModel.paymentsList?.size
            } else 1,
            viewModel.selectedSourceAccount?.currencySymbol,
            screenInitialData?.entitySelector
        )
    }

    private fun setupSourceAccountSelector() {
        val size = resources.getDimensionPixelSize(R.dimen.ebkProductItemHorizontalMargin)
        val decoration = EbkProductItemSpaceItemDecoration(size)

        sourceAccountFound = false
        // When an account is already selected, the lookup uses the tag of viewModel.sourceAccount;
        // otherwise it uses the internal id the parent supplied.
        val accountDefaultPosition = if (viewModel.selectedSourceAccount != null) {
            getPositionFromDefaultAccount(
                viewModel.sourceAccount?.mTag.toString()
            )
        } else {
            getPositionWithoutAccount()
        }
        if (!screenInitialData?.accountsList.isNullOrEmpty() &&
            !screenInitialData?.accountsList.isNullOrEmpty()
        ) {
            // The index from the lookup is used directly; when nothing matched it is 0, the first
            // account.
            screenInitialData?.accountsList?.let { sourceAccounts ->
                selectedSourceAccount = sourceAccounts[accountDefaultPosition]
                viewModel.selectedSourceAccount = selectedSourceAccount
                // Any stored payments take the new account's currency symbol as soon as the
                // default account is chosen.
                changeAllPaymentsCurrency()
                with(binding.sourceAccountsRv) {
                    addItemDecoration(decoration)
                    adapter = getProductItemAdapter(sourceAccounts.toMutableList())
                    // The snap listener fires once scrolling settles, maps the snapped position
                    // into the same list, and updates the selection, currencies and highlighting.
                    attachSnapHelperWithListener(
                        PagerSnapHelper(),
                        SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE,
                        object : OnSnapPositionChangeListener {
                            override fun onSnapPositionChange(position: Int) {
                                selectedSourceAccount = sourceAccounts[position]
                                viewModel.selectedSourceAccount = selectedSourceAccount
                                changeAllPaymentsCurrency()
                                updatedSelectedSourceAccount(selectedSourceAccount, true)
                            }
                        }
                    )
                }
                // The first positioning jumps without animation and refreshes the highlighted
                // items at once.
                updatedSelectedSourceAccount(selectedSourceAccount, false)
            }
        } else if(!viewModel.accountList.isNullOrEmpty()) {
            // Same setup as above, but fed from the view model's account list when the screen data
            // has none.
            viewModel.accountList?.let { sourceAccounts ->
                selectedSourceAccount = sourceAccounts[accountDefaultPosition]
                viewModel.selectedSourceAccount = selectedSourceAccount
                changeAllPaymentsCurrency()
                with(binding.sourceAccountsRv) {
                    addItemDecoration(decoration)
                    adapter = getProductItemAdapter(sourceAccounts.toMutableList())
                    attachSnapHelperWithListener(
                        PagerSnapHelper(),
                        SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE,
                        object : OnSnapPositionChangeListener {
                            override fun onSnapPositionChange(position: Int) {
                                selectedSourceAccount = sourceAccounts[position]
                                viewModel.selectedSourceAccount = selectedSourceAccount
                                changeAllPaymentsCurrency()
                                updatedSelectedSourceAccount(selectedSourceAccount, true)
                            }
                        }
                    )
                }
                updatedSelectedSourceAccount(selectedSourceAccount, false)
            }
        }
        // Loading is hidden whether or not either account list was available.
        hideFullPageLoading()
    }

    /**
     * Searches the screen's account list, or the view model's when that is empty. The loops do not
     * break, so the last match wins; with no tag match the last main account is used, else 0. Tags
     * [A, B, C] and "B" give 1; "Z" with C as the main account gives 2.
     */
    private fun getPositionFromDefaultAccount(accountNumber: String): Int {
        val accounts = if (!screenInitialData?.accountsList.isNullOrEmpty()) {
            screenInitialData?.accountsList
        } else {
            viewModel.accountList
        }
        return accounts?.let { list ->
            var position = 0
            list.forEachIndexed { index, item ->
                if (item.mTag.toString() == accountNumber) {
                    sourceAccountFound = true
                    position = index
                }
            }

            if (!sourceAccountFound) {
                list.forEachIndexed { index, item ->
                    if (item.isMainAccount) {
                        sourceAccountFound = true
                        position = index
                    }
                }
            }
            position
        } ?: 0
    }

    fun updatedSelectedSourceAccount(selectedAccount: EbkProductItem, smoothScroll: Boolean = false) {
        // Only the screen's account list is searched for the previous selection, so selections
        // from the view model's list are not deselected here.
        val oldSelected: EbkProductItem? = screenInitialData?.accountsList?.find { it.isSelected }
        oldSelected?.deselect()

        selectedAccount.select()

        // indexOf returns -1 when the account is not in the chosen list, and that value goes
        // straight to the scroll calls below.
        val selectedPosition: Int = if(screenInitialData?.accountsList.isNullOrEmpty().not()) {
            screenInitialData?.accountsList?.indexOf(selectedAccount)!!
        } else if(viewModel.accountList.isNullOrEmpty().not()) {
            viewModel.accountList?.indexOf(selectedAccount)!!
        } else 0
        if (smoothScroll) {
            // In the smooth path, items are re-rendered only if the list is idle when the scroller
            // stops, avoiding redraws mid-scroll.
            val smoothScroller = object : LinearSmoothScroller(context) {
                override fun onStop() {
                    if (binding.sourceAccountsRv.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        notifyPositionsSourceAccount(oldSelected, selectedAccount)
                    }
                }

                // The default duration for the distance dx is used.
                override fun calculateTimeForScrolling(dx: Int): Int {
                    return super.calculateTimeForScrolling(dx)
                }
            }

            smoothScroller.targetPosition = selectedPosition
            binding.sourceAccountsRv.layoutManager?.startSmoothScroll(smoothScroller)
            // viewModel.sourceAccount is updated only on this animated path;
            // updateInsufficientBalanceStatus reads the balance from it.
            viewModel.sourceAccount = selectedAccount
        } else {
            // The instant path scrolls and refreshes the old and new items immediately.
            binding.sourceAccountsRv.scrollToPosition(selectedPosition)
            notifyPositionsSourceAccount(oldSelected, selectedAccount)
        }
    }

    /**
     * Compares mTag directly with the parent's internal id and searches only the screen's account
     * list; the last match wins, then the last main account, and 0 when the list is null.
     */
    private fun getPositionWithoutAccount(): Int {
        val accountNumber =
            (parentBaseFragment as OrchestratorBillPaymentFragment).selectedSourceAccountInternalId
        return screenInitialData?.accountsList?.let { list ->
            var position = 0
            list.forEachIndexed { index, acc ->
                if (acc.mTag == accountNumber) {
                    sourceAccountFound = true
                    position = index
                }
            }

            if (!sourceAccountFound) {
                list.forEachIndexed { index, acc ->
                    if (acc.isMainAccount) {
                        sourceAccountFound = true
                        position = index
                    }
                }
            }
            position
        } ?: 0
    }

    private fun notifyPositionsSourceAccount(
        oldSelected: EbkProductItem?,
        newSelected: EbkProductItem?
    ) {
        with(binding.sourceAccountsRv) {
            adapter?.let {
                // Positions come from the screen's account list only; a null list maps both
                // refreshes to position 0.
                it.notifyItemChanged(screenInitialData?.accountsList?.indexOf(oldSelected) ?: 0)
                it.notifyItemChanged(screenInitialData?.accountsList?.indexOf(newSelected) ?: 0)
            }
        }
    }

    /**
     * Tapping a card makes it the source account, updates payment currencies, clears its selected
     * flag, and opens the full product selector with that account preselected.
     */
    private fun getProductItemAdapter(listAccounts: MutableList<EbkProductItem>) =
        EbkProductItemListAdapter(
            isAccountSelector = true,
            items = listAccounts,
            clickListener = {
                selectedSourceAccount = it
                viewModel.selectedSourceAccount = selectedSourceAccount
                changeAllPaymentsCurrency()
                it.deselect()
                openProductSelector(listAccounts, it, true)
            },
            moreOptionsClickListener = {}
        )

    private fun openProductSelector(
        listAccounts: List<EbkProductItem>,
        selectedAccount: EbkProductItem?,
        sourceSelect: Boolean
    ) {
        // The screen snapshot is saved to the view model before and after the selector opens, so
        // the current data is not lost while the dialog is up.
        viewModel.updateScreenData(getScreenData())
        updateFavouriteId(viewModel.getFavourite())
        val ebkProductSelectorListSelectedProductListener = object : EbkProductSelectorListSelectedProductListener(requireActivity()) {
            override fun selectedProduct(ebkProductItem: EbkProductItem?, groupSelected: EbkSelectorData?, products: MutableList<EbkProductItem>?) {
                // A null product is ignored; a real choice updates the selection and animates the
                // carousel only when sourceSelect is true.
                val product = ebkProductItem ?: return
                if (sourceSelect) {
                    selectedSourceAccount = product
                    viewModel.selectedSourceAccount = selectedSourceAccount
                    changeAllPaymentsCurrency()
                    updatedSelectedSourceAccount(selectedSourceAccount, true)
                }
            }
        }
        EbkProductSelectorList.newInstance(
            EbkProductSelectorListData(
                titleText = getString(if (sourceSelect) R.string.payBills_accountSelectorTitle else R.string.payBills_accountSelectorTitle),
                accessibilityTitleText = getString(if (sourceSelect) R.string.payBills_accountSelectorTitle else R.string.payBills_accountSelectorTitle),
                products = ArrayList(listAccounts),
                selectedProducts = selectedAccount?.let {
                    mutableListOf(
                        it
                    )
                },
                ebkProductSelectorListSelectedProductListener = ebkProductSelectorListSelectedProductListener

            )
        )
            .show(requireActivity().supportFragmentManager, null)
        viewModel.updateScreenData(getScreenData())
    }

    private fun addPaymentToList() {
        // A payment whose id equals paymentId is overwritten instead of added. The overwrite
        // targets the last index, not the found entry's index: a reused list holding payment "x"
        // with paymentId "x" edits index 0 and keeps id "x".
        val tempPaymentList = viewModel.paymentsList?.find{ it.id == viewModel.paymentId }
        if(tempPaymentList == null) {
            // New entries get a random UUID id and the selected account's tag and currency symbol;
            // paymentId is reset afterwards so later adds create new entries.
            viewModel.addPayment(
                Payment(
                    selectedSourceAccount.mTag.toString(),
                    Amount(
                        selectedSourceAccount.currencySymbol,
                        formBillPaymentComponent?.binding?.amountEbkTxtField?.getDoubleValueFromText()
                    ),
                    null,
                    "",
                    viewModel.payeeSelected,
                    formBillPaymentComponent?.binding?.descriptionEbkTxtField?.getTextFieldInputText().toString(),
                    "",
                    null,
                    UUID.randomUUID().toString(),
                    if (binding.scheduleSelector.isVisible) getScheduleItem() else null,
                    true
                )
            )

            viewModel.paymentId = ""
        } else {
            viewModel.editPayment(
                Payment(
                    selectedSourceAccount.mTag.toString(),
                    Amount(
                        selectedSourceAccount.currencySymbol,
                        formBillPaymentComponent?.binding?.amountEbkTxtField?.getDoubleValueFromText()
                    ),
                    null,
                    "",
                    viewModel.payeeSelected,
                    formBillPaymentComponent?.binding?.descriptionEbkTxtField?.getTextFieldInputText().toString(),
                    "",
                    null,
                    viewModel.paymentId,
                    if (binding.scheduleSelector.isVisible) getScheduleItem() else null,
                    true
                ), viewModel.paymentsList?.size!! - 1
            )
        }
    }

    private fun initializeFormComponent(payeeName: String?, amount: Double?, description: String?) {
        // The form goes into this fragment's child fragment manager, without a back stack entry.
        formBillPaymentComponent =
            FormBillPaymentComponent.newInstance(payeeName, amount, description, null, "Single")

        val fragmentTransaction: FragmentTransaction? =
            childFragmentManager.beginTransaction()
        // replace swaps out any previous form instance in the container, so a second call discards
        // the earlier form's state.
        fragmentTransaction?.replace(R.id.form_bill_payment, formBillPaymentComponent!!)
        fragmentTransaction?.commit()
    }

    private fun initializePaymentsComponent() {
        // The payments list component goes into its container through the child fragment manager,
        // without a back stack entry.
        paymentsComponentFragment = PaymentsComponentFragment.newInstance()

        val fragmentTransaction: FragmentTransaction? =
            childFragmentManager.beginTransaction()
        fragmentTransaction?.replace(R.id.paymentsComponent, paymentsComponentFragment!!)
        fragmentTransaction?.commit()
    }

    internal fun changeAllPaymentsCurrency() {
        // Currencies are changed in place on each stored payment's Amount; payments without an
        // amount are skipped.
        viewModel.paymentsList?.forEach {
            it.amount?.currency = selectedSourceAccount.currencySymbol
        }
    }

    private fun setupScheduleItem() {
        val tempFrequencies = screenAdditionalInfo?.schedulingFrequencies
        val tempValidations =
            screenAdditionalInfo?.configurationValidator?.fields
        validation =
            ValidationsForScheduled(
                tempFrequencies,
                tempValidations
            )
        // Schedule data comes from the first stored payment's scheduling if present, else the
        // parent's saved schedule, else the view model's default.
        val previousData = (parentBaseFragment as OrchestratorBillPaymentFragment).scheduleData

        val singlePaymentScheduleData = viewModel.paymentsList.let {
            if(!it.isNullOrEmpty()) it[0].scheduling else null
        }

        if (singlePaymentScheduleData != null) {
            // Favourite and reuse data parse dates with convertToDateTime and fill a missing
            // frequency description from the frequency list. Other data use convertToDate with a
            // DateFormatter and keep a missing description null. Zero occurrences become null in
            // both paths.
            if (viewModel.isFromFavourite() || viewModel.isReuse) {
                scheduleData = ScheduleDataCL(
                    if (singlePaymentScheduleData.startDate.isNullOrEmpty()) null else
                        singlePaymentScheduleData.startDate!!
                            .convertToDateTime()?.toDate(),
                    if (singlePaymentScheduleData.endDate.isNullOrEmpty()) null else
                        singlePaymentScheduleData.endDate!!
                            .convertToDateTime()?.toDate(),
                    singlePaymentScheduleData.scheduleType ?: 0,
                    if (singlePaymentScheduleData.frequencyDescription.isNullOrEmpty()) returnFrequencyLabel() else
                        singlePaymentScheduleData.frequencyDescription,
                    if (singlePaymentScheduleData.numberOfOcurrences == 0) null else
                        singlePaymentScheduleData.numberOfOcurrences,
                    null
                )
            } else {
                scheduleData = ScheduleDataCL(
                    if (singlePaymentScheduleData.startDate.isNullOrEmpty()) null else
                        singlePaymentScheduleData.startDate!!
                            .convertToDate(DateFormatter()),
                    if (singlePaymentScheduleData.endDate.isNullOrEmpty()) null else singlePaymentScheduleData.endDate!!
                        .convertToDate(DateFormatter()),
                    singlePaymentScheduleData.scheduleType ?: 0,
                    if (singlePaymentScheduleData.frequencyDescription.isNullOrEmpty()) null else
                        singlePaymentScheduleData.frequencyDescription,
                    if (singlePaymentScheduleData.numberOfOcurrences == 0) null else
                        singlePaymentScheduleData.numberOfOcurrences,
                    null
                )

                // When the payments list is showing, the first payment's scheduling is dropped
                // once its data has been copied.
                if(paymentsComponentFragment?.isVisible == true) {
                    viewModel.paymentsList?.get(0)?.scheduling = null
                }
            }
        } else if (previousData != null) {
            scheduleData = previousData
        } else {
            scheduleData = viewModel.getDefaultScheduleData()
        }

        binding.scheduleSelector.apply {
            // The selector shows a label and description only when a start date exists; otherwise
            // it is cleared.
            if(hasValidScheduleData()) {
                setSelectorData(
                    EbkSelectorData(getScheduleItemLabel(), getScheduleItemDescription())
                )
            } else {
                clearData()
            }

            // On tap, the first payment's schedule is cleared, the form is snapshotted with
            // onPaymentsClick, and the schedule data, validations, favourite flag and reuse flag
            // are put on the current back stack entry before navigating to page "1034".
            this.setOnSingleClickListenerWithBlock {
                if(viewModel.paymentsList?.size!! > 0) viewModel.paymentsList?.get(0)?.scheduling = null

                this@BillPaymentFragment.onPaymentsClick()
                findNavController().currentBackStackEntry?.savedStateHandle?.set(
                    "SCHEDULE_OPTIONS_DATA",
                    scheduleData
                )
                findNavController().currentBackStackEntry?.savedStateHandle?.set(
                    MarketplaceScheduleFields.SCHEDULING_VALIDATIONS.fieldName,
                    validation
                )
                findNavController().currentBackStackEntry?.savedStateHandle?.set(
                    MarketplaceScheduleFields.IS_FROM_FAV.fieldName,
                    viewModel.isFromFavourite()
                )
                findNavController().currentBackStackEntry?.savedStateHandle?.set(
                    MarketplaceScheduleFields.IS_FROM_REUSE.fieldName,
                    viewModel.isReuse
                )
                updateFavouriteId(viewModel.getFavourite())
                goToPage("1034")
            }
        }
    }

    /**
     * Looks up the first payment's frequency among the scheduling frequencies; the last id match
     * wins and null is returned when there is no frequency or no match. The !! throws if
     * frequencies are missing while an id exists.
     */
    private fun returnFrequencyLabel(): String? {
        var description: String? = null
        val id = viewModel.paymentsList?.get(0)?.scheduling?.frequency
        if (id != null) {
            screenAdditionalInfo?.schedulingFrequencies!!.forEach { frequency ->
                frequency.id?.let {
                    if (it.toInt() == viewModel.paymentsList?.get(0)?.scheduling?.frequency) {
                        description = frequency.description
                    }
                }
            }
        }

        return description
    }

    /**
     * A schedule counts as set once it has a start date, whatever its type.
     */
    private fun hasValidScheduleData(): Boolean = scheduleData.scheduleStartDate != null

    private fun getScheduleItemLabel(): String? {
        // OneOff shows a fixed tab label, Recurrent shows the frequency label, and any other type
        // gives no label.
        return when(scheduleData.scheduleType) {
            ScheduleRecurrenceType.OneOff.id -> getString(R.string.schedule_transactionOneoffTab)
            ScheduleRecurrenceType.Recurrent.id -> returnRecurringLabel()
            else -> {
                null
            }
        }
    }

    private fun getScheduleItemDescription(): String? {
        // OneOff shows the start date; Recurrent puts it into a formatted "start date" string; any
        // other type gives null.
        return when(scheduleData.scheduleType) {
            ScheduleRecurrenceType.OneOff.id -> returnScheduleDate()
            ScheduleRecurrenceType.Recurrent.id -> getString(
                R.string.schedule_transactionStartDatePickerLabel, returnRecurringDate()
            )
            else -> {
                null
            }
        }
    }

    private fun returnRecurringLabel(): String? {
        // A stored display label is preferred; otherwise the label is looked up from the first
        // payment's frequency id.
        if (scheduleData.scheduleFrequencyDisplayLabel != null) {
            return scheduleData.scheduleFrequencyDisplayLabel
        } else {
            return returnFrequencyLabel()
        }
    }

    private fun returnScheduleDate(): String? {
        // A start date already in the past is replaced by the TRANSFER_ON field's minDate,
        // formatted. With a start date of yesterday and a minDate of today, today's date is shown.
        // The result is null without that field, and fields!! throws when the validator is
        // missing.
        if (scheduleData.scheduleStartDate != null && (scheduleData.scheduleStartDate!!.before(DateTime.now().toDate()))) {
            var scheduleTimeNow: String? = null
            screenAdditionalInfo?.configurationValidator?.fields!!.forEach { field ->

                if (field.fieldName == MarketplaceScheduleFields.TRANSFER_ON.fieldName) {
                    scheduleTimeNow = viewModel.getDateFormatted(field.minDate?.let { it.convertToDateTime() }?.toCalendar(
                        Locale.getDefault())?.time)
                }
            }
            return scheduleTimeNow
        }

        return viewModel.getDateFormatted(scheduleData.scheduleStartDate)
    }

    private fun returnRecurringDate(): String? {
        // Same as returnScheduleDate, but a past start date is replaced by the START_DATE field's
        // minDate.
        if (scheduleData.scheduleStartDate != null && (scheduleData.scheduleStartDate!!.before(DateTime.now().toDate()))) {
            var scheduleTimeNow: String? = null
            screenAdditionalInfo?.configurationValidator?.fields!!.forEach { field ->

                if (field.fieldName == MarketplaceScheduleFields.START_DATE.fieldName) {
                    scheduleTimeNow = viewModel.getDateFormatted(field.minDate?.let { it.convertToDateTime() }?.toCalendar(
                        Locale.getDefault())?.time)
                }
            }
            return scheduleTimeNow
        }

        return viewModel.getDateFormatted(scheduleData.scheduleStartDate)
    }

    /**
     * OneOff requires a start date. Recurrent requires a start date; end date and number of times
     * may each be missing. The frequency id is looked up from the display label,
     * and unknown types give no schedule.
     */
    private fun getScheduleItem(): Scheduling? {
        return when (scheduleData.scheduleType) {
            // A one-off schedule carries only its start date and type; every other field is null.
            // The start date !! throws if it is missing.
            ScheduleRecurrenceType.OneOff.id -> {
                Scheduling(
                    scheduleData.scheduleStartDate!!.toCoreString(
                        coreModuleDataStore = viewModel.coreModuleDataStore
                    ),
                    null,
                    ScheduleRecurrenceType.OneOff.id,
                    null,
                    null,
                    null,
                    null,
                    null
                )
            }

            // A recurrent schedule fills start, optional end, type, a fixed recurrent label, the
            // frequency id, its display label and the number of times; a null display label leaves
            // the id null.
            ScheduleRecurrenceType.Recurrent.id -> {
                Scheduling(
                    scheduleData.scheduleStartDate!!.toCoreString(
                        coreModuleDataStore = viewModel.coreModuleDataStore
                    ),
                    scheduleData.scheduleEndDate?.toCoreString(
                        coreModuleDataStore = viewModel.coreModuleDataStore
                    ),
                    ScheduleRecurrenceType.Recurrent.id,
                    getString(R.string.schedule_transactionRecurrentTab),
                    scheduleData.scheduleFrequencyDisplayLabel?.let {
                        MarketplaceBillPaymentsUtils().returnIdForPayee(
                            viewModel.getAddBillPaymentAdditionalData().value?.schedulingFrequencies,
                            it
                        )?.toInt()
                    },
                    scheduleData.scheduleFrequencyDisplayLabel,
                    scheduleData.scheduleNumberOfTimes
                )
            }

            else -> null
        }
    }

    override fun onPaymentsClick() {
        // The snapshot holds the selected payee id plus the form's amount and description; setupUI
        // prefills the single form from it when the payee id is non-empty. The amount and
        // description are null when no form exists.
        viewModel.multiplePaymentsDataSave =
            BillPaymentViewModel.PaymentFormInfo(
                viewModel.payeeSelected?.id,
                formBillPaymentComponent?.binding?.amountEbkTxtField?.getDoubleValueFromText(),
                formBillPaymentComponent?.binding?.descriptionEbkTxtField?.getTextFieldInputText()
            )
    }

    private fun getDataFromArguments() {
        // A restored continue flag of true shows the buttons and advances the orchestrator at
        // once; get!! throws if the key holds null.
        if (findNavController().currentBackStackEntry?.savedStateHandle?.contains(BillPayments.IS_CONTINUE_BUTTON.data) == true) {
            isConfirmationClicked = findNavController().currentBackStackEntry?.savedStateHandle?.get<Boolean>(
                BillPayments.IS_CONTINUE_BUTTON.data
            )!!
            if(isConfirmationClicked) {
                updateButtonsVisibility(true)
                parentBaseFragment.executeOrchestrator(ActionVariation(1))
            }
        }
        // The popup flag is read but not removed, so it stays in effect on later returns to this
        // entry.
        if (findNavController().currentBackStackEntry?.savedStateHandle?.contains(BillPayments.IS_POPUP_AMOUNT_DISPLAYED.data) == true) {
            isPopUpDisplayed = findNavController().currentBackStackEntry?.savedStateHandle?.get<Boolean>(
                BillPayments.IS_POPUP_AMOUNT_DISPLAYED.data
            )!!
        }

        // The continue flag is removed after reading, so it acts only once.
        findNavController().currentBackStackEntry?.savedStateHandle?.remove<Boolean>(
            BillPayments.IS_CONTINUE_BUTTON.data
        )
    }

    private fun showCancelPopUp() {
        // The confirm button's listener clears all stored payment state. The secondary button gets
        // no listener here, so its behaviour comes from the popup component.
        val positiveButton = EbkAlertButtonObj(
            getString(R.string.generic_cancelDialogConfirmButton),
            getString(R.string.generic_cancelDialogConfirmButton),
            "buttonYesDiscard",
            "buttonYesDiscard"
        )
        showPopupAlertDialog(
            EbkPopupAlertData(
                alertType = EbkPopupAlertType.Informational,
                iconVisibility = false,
                titleText = getString(R.string.generic_cancelDialogTitle),
                titleAccessibilityText = getString(R.string.generic_cancelDialogTitle),
                messageText = getString(R.string.generic_cancelDialogMessage),
                messageAccessibilityText = getString(R.string.generic_cancelDialogMessage),
                buttonObj = positiveButton,
                secondaryButtonObj = EbkAlertButtonObj(
                    getString(R.string.generic_cancelDialogBackButton),
                    getString(R.string.generic_cancelDialogBackButton),
                    "buttonCancelDiscard",
                    "buttonCancelDiscard",
                    EbkButton.ButtonType.Secondary,
                    true
                )
            )
        )
        setPopupAlertEbkButtonClickListener(positiveButton) {
            viewModel.clearPaymentsList()
            viewModel.payeeSelected = null
            viewModel.clearViewModelData()
            viewModel.multiplePaymentsDataSave = null
            viewModel.selectedSourceAccount = null
            // Reused or favourite flows are ended through the parent orchestrator; otherwise the
            // back stack is popped up to and including billPaymentsFragment. The favourite flag is
            // then reset either way.
            if(viewModel.isReuse || viewModel.isFromFavourite()) {
                (parentBaseFragment as OrchestratorBillPaymentFragment).onOrchestratorCanceled()
            } else {
                findNavController().popBackStack(R.id.billPaymentsFragment, true)
            }
            (viewModel.getParent() as OrchestratorBillPaymentFragment).isFavorite = false
        }
    }

    private fun showMaxPaymentsPopup() {
        val positive = EbkAlertButtonObj(
            getString(R.string.general_ok),
            getString(R.string.general_ok),
            "buttonYesDiscard",
            "buttonYesDiscard"
        )
        showPopupAlertDialog(
            EbkPopupAlertData(
                alertType = EbkPopupAlertType.Informational,
                iconVisibility = false,
                titleText = getString(R.string.payBills_paymentsLimitErrorTitle),
                titleAccessibilityText = getString(R.string.payBills_paymentsLimitErrorTitle),
                messageText = getString(R.string.payBills_paymentsLimitErrorMessage),
                messageAccessibilityText = getString(R.string.payBills_paymentsLimitErrorMessage),
                buttonObj = positive
            )
        )
        // The popup's only button dismisses it, leaving the form and payment list unchanged.
        setPopupAlertEbkButtonClickListener(positive) { dismissPopupAlertDialog() }
    }

    private fun openFavouritesSelector(favourites: List<EbkPickerViewItem>) {
        // Favourites are searched by label1, and label2 values are joined with " - " for display.
        EbkPickerListDialogFragment.newInstance(
            EbkPickerListDialogFragment.EbkPickerListData(
                titleText = getString(R.string.moveMoney_favouritesListPageTitle),
                options = favourites,
                searchParams = EbkPickerListDialogFragment.SearchParams(
                    propertiesToSearch = listOf(EbkPickerViewItem::label1),
                    hint = getString(R.string.moveMoney_favouritesListSearchHint),
                ),
                encodeValuesSeparator = " - ",
                encodeProperties = listOf(EbkPickerViewItem::label2)
            )
        ) { _, itemsSelected ->
            findNavController().previousBackStackEntry?.savedStateHandle?.remove<ProductSelectedData>(
                "SELECTED_PRODUCT_KEY"
            )

            // Only the first selected item counts; a FavouriteItem tag with id 12 starts with
            // "12", and any other tag starts with no favourite id.
            startOrchestrator(favouriteId = itemsSelected
.firstOrNull()?.tag?.let { (it as? FavouriteItem)?.id }?.toString())
            // Payment list, payee and view model data are cleared after the new orchestrator is
            // requested.
            viewModel.clearPaymentsList()
            viewModel.payeeSelected = null
            viewModel.clearViewModelData()
        }.show(requireActivity().supportFragmentManager, DIALOG_TAG)
    }

    fun updateInsufficientBalanceStatus() {
        // A balance label that is missing or not a Double counts as 0.0, so any positive total is
        // then insufficient. A total of 150.0 against 100.0 sets the flag true; equal amounts
        // leave it false.
        val totalAmount = viewModel.totalAmount
        val balance = viewModel.sourceAccount?.getProductLabelValueById(
            "productBalance"
        ) as? Double ?: 0.0
        val parent = viewModel.getParent() as OrchestratorBillPaymentFragment
        val insufficientBalanceStatus = totalAmount > balance
        parent.updateInsufficientBalanceStatus(insufficientBalanceStatus)
    }

    /**
     * Holds the three buttons found by id in the layout root. A missing view or one of another
     * type gives null, and the ?. listener calls in setupUI then skip that button.
     */
    class BindingManager(
        var addPaymentBt: EbkButton? = null,
        var cancelBt: EbkButton? = null,
        var continueBt: EbkButton? = null
    ) : Serializable {
        companion object {
            /**
             * A null binding or root yields a manager whose buttons are all null.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                return viewDataBinding?.root?.let { root ->
                    BindingManager(
                        addPaymentBt = root.findViewById<View>(R.id.addPaymentButton) as? EbkButton,
                        cancelBt = root.findViewById<View>(R.id.cancelButton) as? EbkButton,
                        continueBt = root.findViewById<View>(R.id.continueButton) as? EbkButton
                    )
                } ?: BindingManager()
            }
        }
    }
}
