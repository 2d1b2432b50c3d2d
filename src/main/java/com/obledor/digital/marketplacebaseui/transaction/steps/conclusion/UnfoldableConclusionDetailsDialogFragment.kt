/*
 * Shows a dialog with the details of a concluded transaction, read from the saved state of the
 * navigation entry beneath it. onCreateView inflates the layout and caches its views in a
 * BindingManager, and onViewCreated shows loading and attaches an observer to the previous entry's
 * lifecycle. On that entry's ON_START, if the details and icon keys are present and nothing has
 * been shown yet, setupTransactionDetails fills the icon, header and labels and switches to
 * content. The observer is removed when the dialog's view is destroyed, and detailsShown is reset
 * so that a recreated view is filled again.
 */
package com.obledor.digital.marketplacebaseui.transaction.steps.conclusion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbaseui.databinding.FragmentConclusionDetailsDialogBinding
import com.obledor.digital.ebankitcomponentsui.ui.utils.isToApplyM3Design
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import com.obledor.digital.ebankitcoreui.components.base.BaseDialogFragment
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.marketplacebaseui.R
import com.obledor.digital.marketplacebaseui.transaction.steps.util.TransactionUnfoldableDetailsViewUtils
import java.io.Serializable

open class UnfoldableConclusionDetailsDialogFragment :
    BaseDialogFragment<EbkBaseViewModel>(R.layout.fragment_conclusion_details_dialog, EbkBaseViewModel::class) {
    override var applicationPageId: String? = "1005"
    /**
     * The getter ignores the stored value: a context with M3 design gives null (no menu), and any
     * other case, including a null context, gives the close menu.
     */
    override var optionsMenuId: Int? = null
        get() = if (context?.isToApplyM3Design() == true) null
        else R.menu.transaction_conclusion_detail_menu

    /**
     * Nulled in onDestroyView so that the inflated views are not held past the view's lifetime.
     */
    private var binding: FragmentConclusionDetailsDialogBinding? = null
    /**
     * Set in onCreateView; setupTransactionDetails reads it, so that method must not run before
     * the view is created.
     */
    private lateinit var bindingManager: BindingManager
    /**
     * Guards against filling the same view twice, because ON_START of the previous entry can fire
     * many times while this view lives.
     */
    private var detailsShown = false

    /**
     * Holds direct references to the views of the details layout; views that are
     * missing or of another type are kept as null.
     */
    internal class BindingManager(
        val conclusionDetailsLl: LinearLayout? = null,
        val conclusionDetailsIv: ImageView? = null,
        val conclusionDetailsHeader: TextView? = null,
        val labelsContainer: LinearLayout? = null
    ) : Serializable {
        companion object {
            /**
             * With a null binding, this returns an empty manager whose fields are all null, so
             * every later view update becomes a silent no-op.
             */
            fun bind(viewDataBinding: ViewDataBinding?) = viewDataBinding?.root?.let {
                BindingManager(
                    it.findViewById<View>(R.id.conclusionDetailsLl) as? LinearLayout,
                    it.findViewById<View>(R.id.conclusionDetailsIv) as? ImageView,
                    it.findViewById<View>(R.id.conclusionDetailsHeader) as? TextView,
                    it.findViewById<View>(R.id.labelsContainer) as? LinearLayout
                )
            } ?: BindingManager()
        }
    }

    override fun getContentBinding(): ViewDataBinding? = binding

    /**
     * Only action_close is handled; it closes with a null result, and any other item is ignored.
     */
    override fun onMenuClickListener(item: MenuItem) {
        if (item.itemId == R.id.action_close)
            closeDialogWithResult(null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This must come before BindingManager.bind, which reads the binding through
        // getContentBinding; otherwise bind gets null and caches no views.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_conclusion_details_dialog, container, false)
        bindingManager = BindingManager.bind(getContentBinding())

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ties data binding updates to the view lifecycle rather than to the fragment lifecycle.
        getContentBinding()?.setLifecycleOwner(viewLifecycleOwner)
        // Loading stays visible until setupTransactionDetails reaches showContent, so missing keys
        // or null details leave the dialog loading.
        showLoading()
        registerTransactionDetailsCallback()
    }

    override fun onDestroyView() {
        binding = null
        detailsShown = false
        super.onDestroyView()
    }

    /**
     * This SavedStateHandle callback is registered for the TRANSACTION_DETAILS_KEY key
     */
    private fun registerTransactionDetailsCallback() {
        val navController = findNavController()
        // This is the entry whose SavedStateHandle is expected to hold the transaction keys; it is
        // null when the dialog is the first entry.
        val previousBackStackEntry = navController.previousBackStackEntry

        // When the previous entry is already started at the time this observer is added, Lifecycle
        // replays ON_START to it at once, so setup can run during onViewCreated.
        val savedStateObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START && previousBackStackEntry != null) {
                previousBackStackEntry.savedStateHandle
                    ?.takeIf {
                        // Both the details and icon keys must exist, but the name key is optional
                        // and may read as null.
                        !detailsShown && it.contains("TRANSACTION_DETAILS_KEY")
                                && previousBackStackEntry.savedStateHandle.contains("TRANSACTION_ICON_KEY")
                    }
                    ?.let {
                        setupTransactionDetails(
                            details = previousBackStackEntry.savedStateHandle["TRANSACTION_DETAILS_KEY"],
                            iconResource = previousBackStackEntry.savedStateHandle["TRANSACTION_ICON_KEY"],
                            transactionName = previousBackStackEntry.savedStateHandle["TRANSACTION_NAME_KEY"],
                            navBackStackEntry = previousBackStackEntry
                        )
                    }
            }
        }

        // The observer is attached to the previous entry, not to this view, so it can outlive the
        // view unless it is removed below.
        previousBackStackEntry?.lifecycle?.addObserver(savedStateObserver)

        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && previousBackStackEntry != null) {
                // Removing the observer on view destruction stops it from calling setup against a
                // destroyed view, where binding is null and the cached views are stale.
                previousBackStackEntry.lifecycle?.removeObserver(savedStateObserver)
            }
        })
    }

    /**
     * This is open so that subclasses can change how the details are drawn; an override that skips
     * setting detailsShown lets setup run again on each ON_START.
     */
    open fun setupTransactionDetails(
        details: UnfoldableGenericEndViewModel.TransactionUnfoldableConclusionDetailsData?,
        iconResource: Int?,
        transactionName: String?,
        navBackStackEntry: NavBackStackEntry
    ) {
        // With null details, nothing is drawn and the flag stays false, so a later ON_START tries
        // again.
        if (details == null) return

        // With a null icon, the layout's default image is left in place.
        iconResource?.let { bindingManager.conclusionDetailsIv?.setImageResourceAndTag(it) }
        bindingManager.conclusionDetailsHeader?.text = transactionName
        // A null or blank name hides the header instead of showing an empty line.
        bindingManager.conclusionDetailsHeader?.isVisible = !transactionName.isNullOrBlank()
        // Source, target and then sections are passed to the same container in this fixed order.
        bindingManager.labelsContainer?.let { TransactionUnfoldableDetailsViewUtils.setupSourceAccount(details.source, layoutInflater, it, requireContext()) }
        bindingManager.labelsContainer?.let { TransactionUnfoldableDetailsViewUtils.setupTargetAccount(details.target, layoutInflater, it, requireContext()) }
        bindingManager.labelsContainer?.let { TransactionUnfoldableDetailsViewUtils.setupSections(details.sections, layoutInflater, it, requireContext()) }
        showContent()

        // The keys stay, so a recreated view can show the details again. The callback skips setup
        // while this flag is set, so this stops a later ON_START of the previous entry from running
        // setup again on the same view.
        detailsShown = true
    }
}
