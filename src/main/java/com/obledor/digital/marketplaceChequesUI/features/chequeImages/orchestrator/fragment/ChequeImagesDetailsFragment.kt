/*
 * Shows one step of a cheque-image flow. It lists the visible labels of the first group and shows
 * a header amount. When the transaction description matches the deposit-cheque page title, it also
 * shows front and back image entries; tapping one fetches that image and opens a preview page. The
 * description comes from the previous back-stack entry on first creation and survives recreation
 * through the instance bundle. Click handlers record the tapped side in sideClicked, and the
 * observer reads it when image content arrives to tell the preview which side it shows.
 */
package com.obledor.digital.marketplaceChequesUI.features.chequeImages.orchestrator.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.marketplaceChequesUI.R
import com.obledor.digital.marketplaceChequesUI.databinding.ChequeImagesDetailsFragmentBinding
import com.obledor.digital.marketplaceChequesUI.features.chequeImages.orchestrator.OrchestratorChequeImageDetailsFragment
import java.io.Serializable

internal class ChequeImagesDetailsFragment :
    OrchestratorStepBaseFragment<ChequeImagePageBody, ChequeImagePageAdditionalInfo, ChequeImagesDetailsViewModel.ChequeImageDetailsData, ChequeImagesDetailsViewModel>(
        ChequeImagesDetailsViewModel::class
    ) {

    private var binding: ChequeImagesDetailsFragmentBinding? = null
    private lateinit var bindingManager: BindingManager
    private var listItemAdapter: ChequeImageDetailsAdapter? = null
    private var screenInitialData: ChequeImagesDetailsViewModel.ChequeImageDetailsScreenData? =
        null
    private var transactionDescription: String? = null
    /**
     * Any value other than FRONT_CHEQUE, including this initial 0, makes the observer send the
     * image as the back side.
     */
    private var sideClicked: Int? = 0

    override val additionalInfoClass: Class<ChequeImagePageAdditionalInfo> =
        ChequeImagePageAdditionalInfo::class.java

    override val bodyClass: Class<ChequeImagePageBody> = ChequeImagePageBody::class.java

    override val contentBinding: ViewDataBinding?
        get() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored bundle wins. On first creation savedInstanceState is null, so the value comes
        // from the previous back-stack entry's saved state.
        transactionDescription = savedInstanceState?.getString("transactionDescription")
            ?: findNavController().previousBackStackEntry?.savedStateHandle?.get<String>("transactionDescription")
        // The value is taken from the previous entry only once; from then on onSaveInstanceState
        // carries it across recreation.
        findNavController().previousBackStackEntry?.savedStateHandle?.remove<String>("transactionDescription")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("transactionDescription", transactionDescription)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.cheque_images_details_fragment, container, false
        )
        // If inflation gives no root, bind returns a BindingManager with every view null, so later
        // safe calls on it do nothing. bindingManager is lateinit, so reading it before this line
        // throws.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    override fun setupUI(body: ChequeImagesDetailsViewModel.ChequeImageDetailsData) {
        // The orchestrator's saved step data takes priority over the body. The cast throws if the
        // parent is not an OrchestratorChequeImageDetailsFragment.
        screenInitialData =
            (parentBaseFragment as OrchestratorChequeImageDetailsFragment).inputStepSavedData
                ?: body.dataToFillScreen
        bindingManager.detailsRv?.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL,
            false
        )
        bindingManager.detailsRv?.setHasFixedSize(true)
        // Only labels whose isVisible is exactly true are listed. The !! throws when there is no
        // screen data or the first group has no labels.
        listItemAdapter = ChequeImageDetailsAdapter(
            screenInitialData?.groups?.get(0)?.labels!!.filter { it.isVisible == true })
        bindingManager.detailsRv?.adapter = listItemAdapter
        // The label with order 4 carries the amount shown in the header
        bindingManager.amountTv?.apply {
            // If no label has order 4, the header text is set to null.
            text = screenInitialData?.groups?.get(0)?.labels?.firstOrNull { label ->
                label.order == 4
            }?.value
        }
        // The match is against a string resource, so the description must equal that localized
        // title exactly. Any other description hides the cheque section.
        if (transactionDescription == getString(R.string.depositCheque_pageTitle)) {
            bindingManager.transactionTv?.text = transactionDescription
            bindingManager.frontChequeSize?.text = screenInitialData?.frontImageSize
            bindingManager.backChequeSize?.text = screenInitialData?.backImageSize
            // The observer routes the response by sideClicked, so each click records its side
            // along with its image request.
            bindingManager.frontChequeLl?.setOnClickListener {
                (viewModel as ChequeImagesDetailsViewModel).getTransactionImages(
                    screenInitialData?.accountTransactionId,
                    screenInitialData?.frontImageId
                )
                sideClicked = FRONT_CHEQUE
            }
            bindingManager.backChequeLl?.setOnClickListener {
                (viewModel as ChequeImagesDetailsViewModel).getTransactionImages(
                    screenInitialData?.accountTransactionId,
                    screenInitialData?.backImageId
                )
                sideClicked = BACK_CHEQUE
            }
        } else {
            bindingManager.transactionTv?.text = transactionDescription
            hideChequeComponents()
        }
    }

    private fun observeViewModel() {
        (viewModel as ChequeImagesDetailsViewModel).getTransactionImages.observe(
            viewLifecycleOwner
        ) { output ->
            when (output) {
                is ViewModelOutputUIModel.Loading -> {
                    showLoading()
                }

                is ViewModelOutputUIModel.Empty -> {

                }

                is ViewModelOutputUIModel.Error -> {
                    // A failure clears the full-page loader before showing the alert.
                    hideFullPageLoading()
                    showTopAlertDialog(output.errorData)
                }

                is ViewModelOutputUIModel.Content -> {
                    val image = output.contentData.imageData
                    // The boolean decides the side. For example, sideClicked 1 gives false and
                    // routes to the front, while 2 or 0 gives true and routes to the back.
                    when (sideClicked != FRONT_CHEQUE) {
                        false -> goToPreviewPage(FRONT_CHEQUE, image)
                        true -> goToPreviewPage(BACK_CHEQUE, image)
                    }
                }
            }
        }
    }

    private fun goToPreviewPage(side: Int, image: String?) {
        // The values are written to the current entry's saved state before goToPage. A page
        // reached from here can read them through its previous back-stack entry, the same way
        // onCreate reads transactionDescription.
        findNavController().currentBackStackEntry?.savedStateHandle?.set("imageData", image)
        findNavController().currentBackStackEntry?.savedStateHandle?.set("isFromDetails", true)
        findNavController().currentBackStackEntry?.savedStateHandle?.set("side", side)
        goToPage("1040")
    }

    private fun hideChequeComponents() {
        bindingManager.chequeTitle?.visibility = View.GONE
        bindingManager.frontChequeLl?.visibility = View.GONE
        bindingManager.backChequeLl?.visibility = View.GONE
    }

    override fun validateData(): Boolean {
        // This step always reports its data as not valid.
        return false
    }

    /**
     * Holds views found after inflation. Every field may be null, so callers go through safe
     * calls.
     */
    class BindingManager(
        val amountTv: TextView? = null,
        val transactionTv: TextView? = null,
        val detailsRv: RecyclerView? = null,
        val frontChequeSize: TextView? = null,
        val backChequeSize: TextView? = null,
        val frontChequeLl: LinearLayout? = null,
        val backChequeLl: LinearLayout? = null,
        val chequeTitle: TextView? = null
    ) : Serializable {
        companion object {
            /**
             * Both findViewById and the as? casts yield null when an id is missing or the view has
             * another type, so a layout mismatch leaves that field null instead of throwing.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                return if (viewDataBinding?.root != null) {
                    BindingManager(
                        viewDataBinding.root.findViewById<View>(R.id.transactionDetailHeaderValue) as? TextView,
                        viewDataBinding.root.findViewById<View>(R.id.transactionDetailHeaderDescription) as? TextView,
                        viewDataBinding.root.findViewById<View>(R.id.detailsRv) as? RecyclerView,
                        viewDataBinding.root.findViewById<View>(R.id.imageSizeFront) as? TextView,
                        viewDataBinding.root.findViewById<View>(R.id.imageSizeBack) as? TextView,
                        viewDataBinding.root.findViewById<View>(R.id.frontChequeLl) as? LinearLayout,
                        viewDataBinding.root.findViewById<View>(R.id.backChequeLl) as? LinearLayout,
                        viewDataBinding.root.findViewById<View>(R.id.chequeTitle) as? TextView,
                    )
                } else {
                    BindingManager()
                }
            }
        }
    }

    companion object {
        /**
         * These side codes are stored under "side" for the preview page and compared against
         * sideClicked in the observer.
         */
        private const val BACK_CHEQUE = 2
        private const val FRONT_CHEQUE = 1
    }
}
