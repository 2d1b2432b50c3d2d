/*
 * Shows the closing step of an account-opening orchestrator flow: it inflates a data-bound layout,
 * resolves its views into a BindingManager and binds the view model's UI data to the layout.
 * setupUI sets the page title, starts watching the contract-update output, rebuilds the progress
 * tracker and, when a document list exists, lets the user pick a document to fetch. A picked
 * document's id goes to the view model's getDocument, and the resulting item is handed back to the
 * view model's showPdfDocument. Both output observers handle states the same way: they hide the
 * content section while loading and restore it on error or content. onCreateView must run before
 * setupUI, because setupUI reads the lateinit bindingManager that onCreateView assigns.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.conclusion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitaccountopeningui.R
import com.obledor.digital.ebankitaccountopeningui.databinding.FragmentOpenAccountConclusionBinding
import com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.termsAndConditions.DocumentsResponse
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.EbkPickerListDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerContent
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitaccountopeningui.BR
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitproductsubscription.features.domain.outputs.productSubscription.DocumentResponseItem
import java.io.Serializable

/**
 * Step fragment whose type arguments are the step body, its additional info, the UI data that
 * setupUI receives, and the view model. The view model class is passed to the base constructor.
 */
open class OpenAccountConclusionFragment : OrchestratorStepBaseFragment<OpenAccountConclusionBody, OpenAccountConclusionAdditionalInfo, OpenAccountConclusionViewModel.OpenAccountConclusionUiData, OpenAccountConclusionViewModel>(OpenAccountConclusionViewModel::class) {

    companion object{
        /**
         * Fragment-manager tag under which the documents picker dialog is shown.
         */
        private const val DIALOG_TAG = "DocumentsList"
    }
    /* --------------------- override `stepBaseFragment` variables -------------------- */
    override val bodyClass = OpenAccountConclusionBody::class.java

    /**
     * Class objects that tell the step base which body and additional-info types belong to this
     * step.
     */
    override val additionalInfoClass = OpenAccountConclusionAdditionalInfo::class.java
    /* -------------------------------------------------------------------------- */

    /* -------------------------------- Binding -------------------------------- */
    private lateinit var binding: FragmentOpenAccountConclusionBinding

    /**
     * Holds a nullable reference to each view in the conclusion layout. Every field defaults to
     * null, so a missing id or a view of another type leaves that field null instead of failing,
     * and each caller uses a safe call on it.
     */
    class BindingManager(
        val conclusionLayout: LinearLayout? = null,
        val conclusionTrackerLl: LinearLayout? = null,
        val conclusionProgressTracker: EbkProgressTrackerView? = null,
        val conclusionHeaderMessage: TextView? = null,
        val conclusionInfoMessage: TextView? = null,
        val conclusionButtonDocument: LinearLayout? = null,
        val conclusionButtonDocumentText : TextView? = null,
        val conclusionContentSection: LinearLayout? = null,
        val conclusionContentAccountDetailsSection: LinearLayout? = null,
        val conclusionContentAccountDetailsTitle: TextView? = null,
        val conclusionContentAccountDetailsProductNameSection: LinearLayout? = null,
        val conclusionContentAccountDetailsProductNameLabel: TextView? = null,
        val conclusionContentAccountDetailsProductNameValue: TextView? = null,
        val conclusionContentAccountDetailsAccountNameSection: LinearLayout? = null,
        val conclusionContentAccountDetailsAccountNameLabel: TextView? = null,
        val conclusionContentAccountDetailsAccountNameValue: TextView? = null,
        val conclusionContentPersonalInformationSection: LinearLayout? = null,
        val conclusionContentPersonalInformationTitle: TextView? = null,
        val conclusionContentPersonalInformationFirstNameSection: LinearLayout? = null,
        val conclusionContentPersonalInformationFirstNameLabel: TextView? = null,
        val conclusionContentPersonalInformationFirstNameValue: TextView? = null,
        val conclusionContentPersonalInformationLastNameSection: LinearLayout? = null,
        val conclusionContentPersonalInformationLastNameLabel: TextView? = null,
        val conclusionContentPersonalInformationLastNameValue: TextView? = null,
        val conclusionContentPersonalInformationBirthdaySection: LinearLayout? = null,
        val conclusionContentPersonalInformationBirthdayLabel: TextView? = null,
        val conclusionContentPersonalInformationBirthdayValue: TextView? = null,
        val conclusionContentPersonalInformationNationalitySection: LinearLayout? = null,
        val conclusionContentPersonalInformationNationalityLabel: TextView? = null,
        val conclusionContentPersonalInformationNationalityValue: TextView? = null,
        val conclusionContentAddressSection: LinearLayout? = null,
        val conclusionContentAddressTitle: TextView? = null,
        val conclusionContentAddressCountrySection: LinearLayout? = null,
        val conclusionContentAddressCountryLabel: TextView? = null,
        val conclusionContentAccountAddressCountryValue: TextView? = null,
        val conclusionContentAddressPostalCodeSection: LinearLayout? = null,
        val conclusionContentAddressPostalCodeLabel: TextView? = null,
        val conclusionContentAccountAddressPostalCodeValue: TextView? = null,
        val conclusionContentAddressStreetAddressSection: LinearLayout? = null,
        val conclusionContentAddressStreetAddressLabel: TextView? = null,
        val conclusionContentAccountAddressStreetAddressValue: TextView? = null,
        val conclusionContentAddressTownSection: LinearLayout? = null,
        val conclusionContentAddressTownLabel: TextView? = null,
        val conclusionContentAccountAddressTownValue: TextView? = null,
        val conclusionDoneButton: EbkButton? = null
    ) : Serializable {
        // Factory kept in a companion so it can build the holder without an instance.
        companion object {
            /**
             * Looks up every view under the binding's root and casts it with as?, so a wrong view
             * type gives null. If the binding or its root is null, the result is a BindingManager
             * with all fields null. For example, bind(null) returns BindingManager().
             */
            fun bind(viewDataBinding: ViewDataBinding?) =
                viewDataBinding?.root?.let { rootView ->
                    BindingManager(
                        conclusionLayout = rootView.findViewById<View>(R.id.conclusionLayout) as? LinearLayout,
                        conclusionTrackerLl = rootView.findViewById<View>(R.id.conclusionTrackerLl) as? LinearLayout,
                        conclusionProgressTracker = rootView.findViewById<View>(R.id.conclusionProgressTracker) as? EbkProgressTrackerView,
                        conclusionHeaderMessage = rootView.findViewById<View>(R.id.conclusionHeaderMessage) as? TextView,
                        conclusionInfoMessage = rootView.findViewById<View>(R.id.conclusionInfoMessage) as? TextView,
                        conclusionButtonDocument = rootView.findViewById<View>(R.id.conclusionButtonDocument) as? LinearLayout,
                        conclusionButtonDocumentText = rootView.findViewById<View>(R.id.conclusionButtonDocumentText) as? TextView,
                        conclusionContentSection = rootView.findViewById<View>(R.id.conclusionContentSection) as? LinearLayout,
                        conclusionContentAccountDetailsSection = rootView.findViewById<View>(R.id.conclusionContentAccountDetailsSection) as? LinearLayout,
                        conclusionContentAccountDetailsTitle = rootView.findViewById<View>(R.id.conclusionContentAccountDetailsTitle) as? TextView,
                        conclusionContentAccountDetailsProductNameSection = rootView.findViewById<View>(R.id.conclusionContentAccountDetailsProductNameSection) as? LinearLayout,
                        conclusionContentAccountDetailsProductNameLabel = rootView.findViewById<View>(R.id.conclusionContentAccountDetailsProductNameLabel) as? TextView,
                        conclusionContentAccountDetailsProductNameValue = rootView.findViewById<View>(R.id.conclusionContentAccountDetailsProductNameValue) as? TextView,
                        conclusionContentAccountDetailsAccountNameSection = rootView.findViewById<View>(R.id.conclusionContentAccountDetailsAccountNameSection) as? LinearLayout,
                        conclusionContentAccountDetailsAccountNameLabel = rootView.findViewById<View>(R.id.conclusionContentAccountDetailsAccountNameLabel) as? TextView,
                        conclusionContentAccountDetailsAccountNameValue = rootView.findViewById<View>(R.id.conclusionContentAccountDetailsAccountNameValue) as? TextView,
                        conclusionContentPersonalInformationSection = rootView.findViewById<View>(R.id.conclusionContentPersonalInformationSection) as? LinearLayout,
                        conclusionContentPersonalInformationTitle = rootView.findViewById<View>(R.id.conclusionContentPersonalInformationTitle) as? TextView,
                        conclusionContentPersonalInformationFirstNameSection = rootView.findViewById<View>(R.id.conclusionContentPersonalInformationFirstNameSection) as? LinearLayout,
                        conclusionContentPersonalInformationFirstNameLabel = rootView.findViewById<View>(R.id.conclusionContentPersonalInformationFirstNameLabel) as? TextView,
                        conclusionContentPersonalInformationFirstNameValue = rootView.findViewById<View>(R.id.conclusionContentPersonalInformationFirstNameValue) as? TextView,
                        conclusionContentPersonalInformationLastNameSection = rootView.findViewById<View>(R.id.conclusionContentPersonalInformationLastNameSection) as? LinearLayout,
                        conclusionContentPersonalInformationLastNameLabel = rootView.findViewById<View>(R.id.conclusionContentPersonalInformationLastNameLabel) as? TextView,
                        conclusionContentPersonalInformationLastNameValue = rootView.findViewById<View>(R.id.conclusionContentPersonalInformationLastNameValue) as? TextView,
                        conclusionContentPersonalInformationBirthdaySection = rootView.findViewById<View>(R.id.conclusionContentPersonalInformationBirthdaySection) as? LinearLayout,
                        conclusionContentPersonalInformationBirthdayLabel = rootView.findViewById<View>(R.id.conclusionContentPersonalInformationBirthdayLabel) as? TextView,
                        conclusionContentPersonalInformationBirthdayValue = rootView.findViewById<View>(R.id.conclusionContentPersonalInformationBirthdayValue) as? TextView,
                        conclusionContentPersonalInformationNationalitySection = rootView.findViewById<View>(R.id.conclusionContentPersonalInformationNationalitySection) as? LinearLayout,
                        conclusionContentPersonalInformationNationalityLabel = rootView.findViewById<View>(R.id.conclusionContentPersonalInformationNationalityLabel) as? TextView,
                        conclusionContentPersonalInformationNationalityValue = rootView.findViewById<View>(R.id.conclusionContentPersonalInformationNationalityValue) as? TextView,
                        conclusionContentAddressSection = rootView.findViewById<View>(R.id.conclusionContentAddressSection) as? LinearLayout,
                        conclusionContentAddressTitle = rootView.findViewById<View>(R.id.conclusionContentAddressTitle) as? TextView,
                        conclusionContentAddressCountrySection = rootView.findViewById<View>(R.id.conclusionContentAddressCountrySection) as? LinearLayout,
                        conclusionContentAddressCountryLabel = rootView.findViewById<View>(R.id.conclusionContentAddressCountryLabel) as? TextView,
                        conclusionContentAccountAddressCountryValue = rootView.findViewById<View>(R.id.conclusionContentAccountAddressCountryValue) as? TextView,
                        conclusionContentAddressPostalCodeSection = rootView.findViewById<View>(R.id.conclusionContentAddressPostalCodeSection) as? LinearLayout,
                        conclusionContentAddressPostalCodeLabel = rootView.findViewById<View>(R.id.conclusionContentAddressPostalCodeLabel) as? TextView,
                        conclusionContentAccountAddressPostalCodeValue = rootView.findViewById<View>(R.id.conclusionContentAccountAddressPostalCodeValue) as? TextView,
                        conclusionContentAddressStreetAddressSection = rootView.findViewById<View>(R.id.conclusionContentAddressStreetAddressSection) as? LinearLayout,
                        conclusionContentAddressStreetAddressLabel = rootView.findViewById<View>(R.id.conclusionContentAddressStreetAddressLabel) as? TextView,
                        conclusionContentAccountAddressStreetAddressValue = rootView.findViewById<View>(R.id.conclusionContentAccountAddressStreetAddressValue) as? TextView,
                        conclusionContentAddressTownSection = rootView.findViewById<View>(R.id.conclusionContentAddressTownSection) as? LinearLayout,
                        conclusionContentAddressTownLabel = rootView.findViewById<View>(R.id.conclusionContentAddressTownLabel) as? TextView,
                        conclusionContentAccountAddressTownValue = rootView.findViewById<View>(R.id.conclusionContentAccountAddressTownValue) as? TextView,
                        conclusionDoneButton = rootView.findViewById<View>(R.id.conclusionDoneButton) as? EbkButton
                    )
                } ?: BindingManager()
        }
    }

    /**
     * Assigned in onCreateView. Any read before then throws UninitializedPropertyAccessException.
     */
    private lateinit var bindingManager: BindingManager

    /**
     * Reads the lateinit binding on every access, so it throws if read before onCreateView assigns
     * binding.
     */
    override val contentBinding: ViewDataBinding? get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with attachToParent false. The layout is not returned here but exposed through
        // contentBinding for the base class to use.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_open_account_conclusion, container, false)
        // Must come after the line above, since bind reads contentBinding, which reads binding.
        bindingManager = BindingManager.bind(contentBinding)
        // The view returned is whatever the base's onCreateView builds, not binding.root directly.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * This closing step has no user input to check, so validation always passes.
     */
    override fun validateData(): Boolean {
        return true
    }

    /**
     * The step's result string comes entirely from the view model's getFinalResult.
     */
    override fun getData(): String {
        return viewModel.getFinalResult()
    }

    override fun setupUI(body: OpenAccountConclusionViewModel.OpenAccountConclusionUiData) {
        // The same conclusion title string is passed for both arguments.
        setPageTitle(getString(R.string.openAccount_conclusionTitle),getString(R.string.openAccount_conclusionTitle))
        removeTopPagePadding()

        // Passes false to the base's button-visibility switch. Leaving the screen is done through
        // conclusionDoneButton below.
        updateButtonsVisibility(false)

        // Starts observing the contract-update output before the layout is bound. The observer is
        // tied to viewLifecycleOwner, so it stops when this fragment's view is destroyed.
        setupResponseListenerNewContract()

        contentBinding?.apply {
            // Giving the binding a lifecycle owner lets LiveData expressions in the layout update
            // as their values change.
            lifecycleOwner = viewLifecycleOwner
            // The whole UI data object is bound as the layout variable detail, from which the
            // layout reads its displayed values.
            setVariable(BR.detail, body)

        }
        // Rebuilds the tracker from body.numberOfGroups, so the number of groups shown follows the
        // UI data rather than the layout.
        bindingManager.conclusionProgressTracker?.reset(
            EbkProgressTrackerContent(body.numberOfGroups,3)
        )
        // Marks the tracker at currentGroupId after the reset above. Done in the other order, the
        // reset would follow the progress set here.
        bindingManager.conclusionProgressTracker?.setProgress(currentGroupId)

        /* -------------------- setup card for documents list -------------------- */
        body.documentsList?.let {
            // With a null documentsList neither call runs, so the document button gets no click
            // handler and getDocumentOutput is never observed.
            setupDocuments(it)
            // The document-output observer is registered only when there are documents to request.
            setupResponseListener()
        }
        // The single-click wrapper guards against repeated taps, and popping the back stack leaves
        // the conclusion screen.
        bindingManager.conclusionDoneButton?.setOnSingleClickListenerWithBlock {
            findNavController().popBackStack()
        }
    }

    /**
     * Installs the click handler that opens a picker over the given items. The same list instances
     * are reused each time the dialog opens.
     */
    private fun setupDocuments(
        documents: List<EbkPickerViewItem>
    ) {
        bindingManager.conclusionButtonDocument?.setOnSingleClickListenerWithBlock {
            // Clears the selection left by an earlier opening, since the items are shared across
            // openings and would otherwise open preselected.
            documents.forEach { it.isSelected = false }

            EbkPickerListDialogFragment.newInstance(pageAlertData = EbkPickerListDialogFragment.EbkPickerListData(
                titleText = getString(R.string.openAccount_conclusionDocumentsButton),
                options = documents,
                encodeProperties = listOf(
                    EbkPickerViewItem::label1
                )
            )) { _, item ->
                val documentsResponse = item.firstOrNull()?.tag as? DocumentsResponse
                // Falls back to id 0 when nothing was picked or the picked item's tag is not a
                // DocumentsResponse. For example, an empty selection makes firstOrNull return
                // null, so getDocument(0, instanceId) is called.
                val documentId = documentsResponse?.id ?: 0

                // Passes the orchestrator instance id along with the document id. The outcome
                // arrives through getDocumentOutput, observed below.
                viewModel.getDocument(documentId, getInstanceId())
            }.show(requireActivity().supportFragmentManager, DIALOG_TAG)
        }
    }

    /* -------------------------------------------------------------------------- */
    /*                              Handle Responses                              */
    /* -------------------------------------------------------------------------- */
    // Get Document
    protected open fun setupResponseListener() {
        // Observes the fetch started by the picker. The Loading, Error and Content branches change
        // the content section and loading state; an Empty state changes nothing, so the section
        // keeps the visibility the previous state left.
        viewModel.getDocumentOutput.observe(viewLifecycleOwner){
            when (it) {
                ViewModelOutputUIModel.Loading -> {
                    // Hides the summary content while a document fetch is in progress.
                    bindingManager.conclusionContentSection?.visibility = View.GONE
                    showLoading()
                }
                is ViewModelOutputUIModel.Empty -> {
                }
                is ViewModelOutputUIModel.Error -> {
                    // Restores the content before the alert, so the screen behind the alert is not
                    // left hidden after a failed fetch.
                    bindingManager.conclusionContentSection?.visibility = View.VISIBLE
                    showContent()
                    // The cast assumes errorData is an EbkTopAlertData; the unchecked cast
                    // requires that type.
                    showTopAlertDialog(it.errorData as EbkTopAlertData)
                }
                is ViewModelOutputUIModel.Content -> {
                    // A null contentData skips the PDF display, but the content section is still
                    // restored below.
                    val successData = it.contentData as DocumentResponseItem?
                        successData?.let { documentResponseItem ->
                            viewModel.showPdfDocument(documentResponseItem)
                    }
                    // Runs after the document is handed to showPdfDocument, whether or not a
                    // document was present.
                    bindingManager.conclusionContentSection?.visibility = View.VISIBLE
                    showContent()
                }
            }
        }
    }
    // New Contract Setup
    protected open fun setupResponseListenerNewContract() {
        // Observes the contract update with the same visibility handling as the document output,
        // but its Content branch ignores the content data and only restores the section.
        viewModel.updateContractOutput.observe(viewLifecycleOwner){
            when (it) {
                ViewModelOutputUIModel.Loading -> {
                    // Hides the summary content while the contract update is in progress.
                    bindingManager.conclusionContentSection?.visibility = View.GONE
                    showLoading()
                }

                is ViewModelOutputUIModel.Empty -> {
                }

                is ViewModelOutputUIModel.Error -> {
                    // Restores the content before showing the alert, as in the document observer.
                    bindingManager.conclusionContentSection?.visibility = View.VISIBLE
                    showContent()
                    // As above, errorData must be an EbkTopAlertData for this cast.
                    showTopAlertDialog(it.errorData as EbkTopAlertData)

                }

                is ViewModelOutputUIModel.Content -> {
                    // A successful update only brings the content section back and clears the
                    // loading state.
                    bindingManager.conclusionContentSection?.visibility = View.VISIBLE
                    showContent()
                }
            }
        }
    }
}
