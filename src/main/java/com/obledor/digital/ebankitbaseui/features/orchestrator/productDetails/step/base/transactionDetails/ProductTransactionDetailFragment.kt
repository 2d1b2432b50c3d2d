/*
 * Shows the details of one product transaction in a dialog. On view creation it inflates a
 * data-binding layout and caches its views in a BindingManager. It then watches the lifecycle of
 * the previous back stack entry. When that entry's saved state handle holds the selected
 * transaction, the transaction becomes the binding's detail variable and its icon is set; if the
 * key holds null, a full-page error is shown instead. The watcher is removed when this fragment's
 * view is destroyed.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactionDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbaseui.BR
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactions.ProductTransactionsViewModel
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.utils.isToApplyM3Design
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import com.obledor.digital.ebankitcore.util.getResIdFromIdentifierName
import com.obledor.digital.ebankitcoreui.components.base.BaseDialogFragment
import java.io.Serializable

open class ProductTransactionDetailFragment : BaseDialogFragment<ProductTransactionDetailViewModel>(
    R.layout.fragment_product_transaction_detail,
    ProductTransactionDetailViewModel::class
) {

    private var binding: com.obledor.digital.ebankitbaseui.databinding.FragmentProductTransactionDetailBinding? =
        null
    private lateinit var bindingManager: BindingManager

    override var applicationPageId: String? = "517"

    /**
     * The getter ignores the stored value and is checked on every read. With no context, the
     * comparison with true fails, so the close menu is still returned.
     */
    override var optionsMenuId: Int? = null
        get() = if (context?.isToApplyM3Design() == true) null else R.menu.product_transaction_detail_menu

    /**
     * Null before onCreateView and after onDestroyView, so callers must handle a missing binding.
     */
    override fun getContentBinding(): ViewDataBinding? = binding

    companion object {
        const val FRAGMENT_TITLE = "products_transactionDetailsTitle"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without attaching to the container; the view returned is whatever
        // super.onCreateView builds.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_product_transaction_detail,
            container,
            false
        )

        // bindingManager is lateinit and only set here, so the selection callback depends on
        // onCreateView having run first.
        bindingManager = BindingManager.bind(getContentBinding())

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets LiveData used in binding expressions update only while this view is alive.
        getContentBinding()?.lifecycleOwner = viewLifecycleOwner

        // Registered here rather than in onCreateView because it needs viewLifecycleOwner, which
        // exists only once a view has been created.
        registerTransactionSelectedCallback()
    }

    override fun onMenuClickListener(menu: MenuItem) {
        when (menu.itemId) {
            R.id.action_close -> {
                // Dismisses the dialog with a null result, the only menu action handled.
                closeDialogWithResult(null)
            }
        }
    }

    override fun applyToolbarTitle(title: String?, accessibility: String?) {
        activity?.let {
            // Ignores the title and accessibility text passed in and uses the string resolved from
            // FRAGMENT_TITLE for both; nothing is applied while there is no activity.
            val titleText = getString(it.getResIdFromIdentifierName(FRAGMENT_TITLE))
            super.applyToolbarTitle(titleText, titleText)
        }
    }

    override fun onDestroyView() {
        // Cleared before super, so getContentBinding() reads null once the view is gone.
        binding = null
        super.onDestroyView()
    }

    /**
     * Shows the transaction that the previous screen stored in its saved state handle.
     */
    protected open fun registerTransactionSelectedCallback() {
        val navController = findNavController()
        // Null when this dialog is the first destination; then nothing is observed and no detail
        // or error is shown.
        val previousBackStackEntry = navController.previousBackStackEntry

        // Runs on every lifecycle event of the previous entry, and a newly added observer also
        // receives catch-up events up to the current state. So the detail is bound right after
        // registration and bound again on later events, because the key is never removed.
        val ownerObserver = LifecycleEventObserver { _, _ ->
            if (previousBackStackEntry?.savedStateHandle?.contains("PRODUCT_TRANSACTION_SELECTED_KEY") == true) {
                val detail =
                    previousBackStackEntry.savedStateHandle.get<ProductTransactionsViewModel.ProductTransactionDetailData>(
                        "PRODUCT_TRANSACTION_SELECTED_KEY"
                    )
                detail?.let {
                    bindingManager.apply {
                        getContentBinding()?.setVariable(BR.detail, it)
                        // Null when the layout has no ImageView with that id, in which case only
                        // the binding variable is set.
                        transactionDetailIv?.setImageResourceAndTag(it.transactionIcon)
                    }
                } ?: run {
                    showError()
                }
            }
        }

        previousBackStackEntry?.lifecycle?.addObserver(ownerObserver)

        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                // Without this, the observer would outlive the view and keep writing to detached
                // views through the old bindingManager.
                previousBackStackEntry?.lifecycle?.removeObserver(ownerObserver)
            }
        })
    }

    protected open fun showError() {
        // Uses the general error message for both the title and the body of the alert.
        showFullPageAlert(
            EbkPageAlertData(
                EbkPageAlertType.Error,
                true,
                iconIdRes = R.raw.alert_error_animation,
                titleText = requireContext().getString(R.string.general_errorMessage),
                messageText = requireContext().getString(R.string.general_errorMessage)
            )
        )
    }

    /**
     * Holds the detail layout's views. Each one is null if the id is missing or the view has a
     * different type.
     */
    class BindingManager(
        val fragmentOperationDetailsCl: NestedScrollView? = null,
        val transactionDetailLl: LinearLayout? = null,
        val transactionDetailIv: ImageView? = null,
        val transactionDetailHeaderValue: TextView? = null,
        val transactionDetailHeaderDescription: TextView? = null,
        val transactionDetailsLl: LinearLayout? = null,
        val transactionDateLabelTv: TextView? = null,
        val transactionDateMessageTv: TextView? = null,
        val descriptionLabelTv: TextView? = null,
        val descriptionMessageTv: TextView? = null,
        val effectiveAmountLabelTv: TextView? = null,
        val effectiveAmountMessageTv: TextView? = null,
        val currentBalanceDebtLabelTv: TextView? = null,
        val currentBalanceDebtMessageTv: TextView? = null,
        val currentBalanceLabelTv: TextView? = null,
        val currentBalanceMessageTv: TextView? = null,
        val balanceLabelTv: TextView? = null,
        val balanceMessageTv: TextView? = null,
        val statementDateLabelTv: TextView? = null,
        val statementDateMessageTv: TextView? = null
    ) : Serializable {
        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // The safe casts turn a view of the wrong type into null instead of throwing.
                viewDataBinding?.root?.let {
                    return BindingManager(
                        it.findViewById<View>(R.id.fragmentOperationDetailsCl) as? NestedScrollView,
                        it.findViewById<View>(R.id.transactionDetailLl) as? LinearLayout,
                        it.findViewById<View>(R.id.transactionDetailIv) as? ImageView,
                        it.findViewById<View>(R.id.transactionDetailHeaderValue) as? TextView,
                        it.findViewById<View>(R.id.transactionDetailHeaderDescription) as? TextView,
                        it.findViewById<View>(R.id.transactionDetailsLl) as? LinearLayout,
                        it.findViewById<View>(R.id.transactionDateLabelTv) as? TextView,
                        it.findViewById<View>(R.id.transactionDateMessageTv) as? TextView,
                        it.findViewById<View>(R.id.descriptionLabelTv) as? TextView,
                        it.findViewById<View>(R.id.descriptionMessageTv) as? TextView,
                        it.findViewById<View>(R.id.effectiveAmountLabelTv) as? TextView,
                        it.findViewById<View>(R.id.effectiveAmountMessageTv) as? TextView,
                        it.findViewById<View>(R.id.currentBalanceDebtLabelTv) as? TextView,
                        it.findViewById<View>(R.id.currentBalanceDebtMessageTv) as? TextView,
                        it.findViewById<View>(R.id.currentBalanceLabelTv) as? TextView,
                        it.findViewById<View>(R.id.currentBalanceMessageTv) as? TextView,
                        it.findViewById<View>(R.id.balanceLabelTv) as? TextView,
                        it.findViewById<View>(R.id.balanceMessageTv) as? TextView,
                        it.findViewById<View>(R.id.statementDateLabelTv) as? TextView,
                        it.findViewById<View>(R.id.statementDateMessageTv) as? TextView
                    )
                }
                // Reached when the binding or its root is null, giving a manager whose views are
                // all null.
                return BindingManager()
            }
        }
    }
}
