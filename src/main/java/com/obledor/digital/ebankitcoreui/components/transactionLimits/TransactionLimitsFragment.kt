/*
 * Fetches transaction limits through the view model and shows them in a flipper that switches
 * between a loading child and a content child, or hides the whole component. The request input
 * comes from updateLimits or, failing that, from the arguments bundle built by getInstance, and
 * onAttach sends it to viewModel.getLimits. The observer registered in onViewCreated maps each
 * emitted state to a BindingManager call. A Content state stores the data and fills in the text
 * and the info icon. Because onAttach runs before any view exists, a hide request made then is
 * deferred through hideOnCreateView.
 */
package com.obledor.digital.ebankitcoreui.components.transactionLimits

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.transactions.GetTransactionLimitsServiceInput
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcoreui.R
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.components.transactionLimits.TransactionLimitsViewModel.TransactionLimitsData
import com.obledor.digital.ebankitcoreui.databinding.FragmentTransactionLimitsBinding
import java.io.Serializable

/**
 * Shows available transaction limits. They are queried when the fragment is attached
 * or when [updateLimits] is called.
 */

open class TransactionLimitsFragment : BaseFragment<TransactionLimitsViewModel>(TransactionLimitsViewModel::class) {

    /**
     * Assigned only when a Content state arrives; setupUIContent and openMoreInfo read it, and
     * both are reached only after that assignment.
     */
    protected lateinit var transactionLimitsData: TransactionLimitsData
    /**
     * Assigned in onCreateView, which runs after onAttach, so code that may run earlier must check
     * isInitialized first.
     */
    protected lateinit var bindingManager: BindingManager

    override val contentBinding: ViewDataBinding?
        get() = binding

    /**
     * When set, it takes precedence over the input stored in the arguments bundle.
     */
    protected var limitServiceInput: GetTransactionLimitsServiceInput? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Copied to a local val so the null check smart-casts the mutable property.
        val input = limitServiceInput
        if (input != null) {
            viewModel.getLimits(input)
        } else {
            startData()
        }
    }

    /**
     * Holds the inflated layout only between onCreateView and onDestroyView; outside that window
     * contentBinding is null.
     */
    private var binding:FragmentTransactionLimitsBinding? = null

    /**
     * Set by startData when it must hide the component before the views exist; onCreateView
     * applies it once bindingManager is built.
     */
    private var hideOnCreateView = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_transaction_limits,
            container,
            false
        )
        // With a null binding, bind returns a manager with no views, and each of its actions then
        // does nothing.
        bindingManager = BindingManager.bind(contentBinding)
        if (hideOnCreateView) bindingManager.hideComponent()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops updates when the view is destroyed.
        contentBinding?.let {
            registerObservers()
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    fun updateLimits(getTransactionLimitsServiceInput: GetTransactionLimitsServiceInput) {
        limitServiceInput = getTransactionLimitsServiceInput
        // If the fragment is not yet added, the input is only stored, and onAttach issues the
        // request later.
        if(isAdded){
            viewModel.getLimits(getTransactionLimitsServiceInput)
        }
    }

    protected open fun startData() {
        // A missing key or a value of another type falls through to hiding the component.
        arguments?.getSerializable(TRANSACTION_LIMITS_DATA)?.let { serializable ->
            if(serializable is GetTransactionLimitsServiceInput){
                viewModel.getLimits(serializable)
                return
            }
        }
        // On a first attach the manager is not yet built, so the flag is set and onCreateView
        // hides the flipper right after binding.
        if (::bindingManager.isInitialized) bindingManager.hideComponent() else hideOnCreateView = true
    }

    protected open fun setupUIContent() {
        with(bindingManager) {
            val layoutParams = rootView?.layoutParams
            // Margins apply only when the parent uses FrameLayout parameters.
            if(layoutParams is FrameLayout.LayoutParams){
                // getInt returns 0 for a missing key, so the elvis covers only a null bundle; for
                // example, getInstance(input, 16) gives a top margin of 16 and a bottom margin of
                // 0.
                layoutParams.topMargin = arguments?.getInt(TOP_MARGIN) ?: 0
                layoutParams.bottomMargin = arguments?.getInt(BOTTOM_MARGIN) ?: 0
            }
            availableLimitValue?.text = transactionLimitsData.availableLimitMessage
            if (transactionLimitsData.showMoreInfo){
                infoIcon?.visibility = View.VISIBLE
                // The whole flipper is the click target, and the listener is attached only when
                // more info is offered.
                rootView?.setOnSingleClickListenerWithBlock { openMoreInfo() }
            } else {
                infoIcon?.visibility = View.GONE
            }
        }
    }

    protected open fun openMoreInfo(){
        // Clicks are ignored while the loading child is displayed.
        if(!bindingManager.isInLoadingState()) {
            TransactionLimitsMoreInfoDialogFragment.getInstance(transactionLimitsData).show(requireActivity().supportFragmentManager, null)
        }
    }

    protected open fun registerObservers() {
        viewModel.transactionLimitsData.observe(viewLifecycleOwner) {
            when {
                it is ViewModelOutputUIModel.Loading -> {
                    bindingManager.showLoading()
                }
                it is ViewModelOutputUIModel.Content -> {
                    // The cast throws if a Content state carries any other data type.
                    transactionLimitsData = it.contentData as TransactionLimitsData
                    bindingManager.showContent()
                    // Runs after the assignment above because it reads transactionLimitsData.
                    setupUIContent()
                }
                else -> {
                    // Every state other than Loading and Content hides the whole component.
                    bindingManager.hideComponent()
                }
            }
        }
    }

    /**
     * Every view is nullable, so each action here silently does nothing when its view is absent.
     */
    class BindingManager(
        val rootView: ViewFlipper? = null,
        val contentArea: ConstraintLayout? = null,
        val availableLimitTextArea: LinearLayoutCompat? = null,
        val availableLimitLabel: TextView? = null,
        val availableLimitValue: TextView? = null,
        val infoIcon: ImageView? = null,
        val loadingText: TextView? = null
    ) : Serializable {
        fun hideComponent() {
            rootView?.visibility = View.GONE
        }

        // Child 1 of the flipper is the loading view, child 0 the content.
        fun showLoading() {
            rootView?.visibility = View.VISIBLE
            rootView?.displayedChild = 1
        }

        /**
         * Returns false when there is no flipper.
         */
        fun isInLoadingState() = rootView?.displayedChild == 1

        fun showContent() {
            rootView?.visibility = View.VISIBLE
            rootView?.displayedChild = 0
        }

        companion object {
            /**
             * Each safe cast yields null when the id is missing or the view has another type.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                return viewDataBinding?.root?.let {
                    BindingManager(
                        it.findViewById<View>(R.id.rootView) as? ViewFlipper,
                        it.findViewById<View>(R.id.contentArea) as? ConstraintLayout,
                        it.findViewById<View>(R.id.availableLimitTextArea) as? LinearLayoutCompat,
                        it.findViewById<View>(R.id.availableLimitLabel) as? TextView,
                        it.findViewById<View>(R.id.availableLimitValue) as? TextView,
                        it.findViewById<View>(R.id.infoIcon) as? ImageView,
                        it.findViewById<View>(R.id.loadingText) as? TextView
                    )
                } ?: run {
                    BindingManager()
                }
            }
        }
    }

    companion object {

        private const val TRANSACTION_LIMITS_DATA = "AVAILABLE_LIMITS_TRANSACTION_DATA"
        private const val TOP_MARGIN = "AVAILABLE_LIMITS_TOP_MARGIN"
        private const val BOTTOM_MARGIN = "AVAILABLE_LIMITS_BOTTOM_MARGIN"

        /**
         * Margins are in pixels. A margin left as null is not stored and is later read as 0.
         */
        fun getInstance(
            transactionInput: GetTransactionLimitsServiceInput,
            topMarginPx: Int? = null,
            bottomMarginPx: Int? = null
        ): TransactionLimitsFragment {
            return Bundle().apply {
                putSerializable(TRANSACTION_LIMITS_DATA, transactionInput)
                topMarginPx?.let {
                    putInt(TOP_MARGIN, it)
                }
                bottomMarginPx?.let {
                    putInt(BOTTOM_MARGIN, it)
                }
            }.let {
                // Always builds the base class, so subclasses need their own factory to reuse
                // these arguments.
                TransactionLimitsFragment().apply { arguments = it }
            }
        }
    }
}
