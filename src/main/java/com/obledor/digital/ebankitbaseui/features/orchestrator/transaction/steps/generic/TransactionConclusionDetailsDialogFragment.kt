/*
 * Shows a transaction's conclusion details in a dialog, taking the data from the saved state of
 * the previous navigation back stack entry. On view creation it inflates the binding, caches its
 * views in a BindingManager, shows a loading state and watches the previous entry's lifecycle. On
 * that entry's ON_START, if the details and icon keys are present and nothing has been shown yet,
 * setupTransactionDetails fills the icon, header and label groups and switches to content. The
 * watcher is removed when the view is destroyed, and onDestroyView clears the binding and the
 * shown flag.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.steps.generic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentConclusionDetailsDialogBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.steps.generic.TransactionGenericEndViewModel.TransactionConclusionDetailsData
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.util.TransactionDetailsViewUtils
import com.obledor.digital.ebankitcomponentsui.ui.utils.isToApplyM3Design
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import com.obledor.digital.ebankitcoreui.components.base.BaseDialogFragment
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import java.io.Serializable

open class TransactionConclusionDetailsDialogFragment :
    BaseDialogFragment<EbkBaseViewModel>(R.layout.fragment_conclusion_details_dialog, EbkBaseViewModel::class) {

    override var applicationPageId: String? = "507"

    // The menu is resolved on every access; M3 design shows no menu
    override var optionsMenuId: Int? = null
        get() = if (context?.isToApplyM3Design() == true){
            null
        }
        else{
            R.menu.transaction_conclusion_detail_menu
        }

    private var binding: FragmentConclusionDetailsDialogBinding? = null
    /**
     * Set in onCreateView, so it must be bound before setupTransactionDetails can run.
     */
    private lateinit var bindingManager: BindingManager
    /**
     * True once the label groups have been added to the current view, and false again after the
     * view is destroyed.
     */
    private var detailsShown = false

    override fun getContentBinding(): ViewDataBinding? {
        return binding
    }

    override fun onMenuClickListener(menu: MenuItem) {
        if (menu.itemId == R.id.action_close) {
            closeDialogWithResult(null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_conclusion_details_dialog, container, false
        )
        // Runs after inflation so that the view lookups in bind find the inflated views.
        bindingManager = BindingManager.bind(getContentBinding())
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getContentBinding()?.apply {
            // Makes data-binding expressions follow the view's lifecycle rather than the
            // fragment's.
            lifecycleOwner = viewLifecycleOwner
        }

        // Loading is shown first and stays until setupTransactionDetails calls showContent; if the
        // details never arrive, the dialog keeps loading.
        showLoading()
        registerTransactionDetailsCallback()
    }

    override fun onDestroyView() {
        binding = null
        // Reset so that the next ON_START fills the new views of a recreated view.
        detailsShown = false
        super.onDestroyView()
    }

    private fun registerTransactionDetailsCallback() {
        // Taken once when the view is created; if there is no previous entry, no observer is added
        // and the details are never loaded.
        val previousBackStackEntry = findNavController().previousBackStackEntry
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                // The name key is optional: if it is missing, the name reads as null and the
                // header is hidden.
                if (!detailsShown && previousBackStackEntry?.savedStateHandle?.contains("TRANSACTION_DETAILS_KEY") == true
                    && previousBackStackEntry.savedStateHandle.contains("TRANSACTION_ICON_KEY")
                ) {
                    setupTransactionDetails(
                        previousBackStackEntry.savedStateHandle["TRANSACTION_DETAILS_KEY"],
                        previousBackStackEntry.savedStateHandle["TRANSACTION_ICON_KEY"],
                        previousBackStackEntry.savedStateHandle["TRANSACTION_NAME_KEY"],
                        previousBackStackEntry
                    )
                }
            }
        }
        previousBackStackEntry?.lifecycle?.addObserver(observer)
        // Ties the observer to this view: when the view is destroyed, the previous entry no longer
        // calls back into views that are gone.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                previousBackStackEntry?.lifecycle?.removeObserver(observer)
            }
        })
    }

    fun setupTransactionDetails(
        details: TransactionConclusionDetailsData?,
        iconResource: Int?,
        transactionName: String?,
        navBackStackEntry: NavBackStackEntry
    ) {
        // Null details do nothing, so the flag stays false and a later ON_START can try again.
        details?.apply {
            // A null icon leaves the image as it is in the layout.
            if (iconResource != null) {
                bindingManager.conclusionDetailsIv?.setImageResourceAndTag(iconResource)

            }


            bindingManager.conclusionDetailsHeader?.apply {
                text = transactionName
                // A blank name hides the header; for example, "" or "  " gives GONE, while
                // "Transfer" gives VISIBLE.
                visibility = if (transactionName.isNullOrBlank()) View.GONE else View.VISIBLE
            }

            bindingManager.labelsContainer?.apply {
                // Each entry in detailsData adds one group to the container, in list order, using
                // this fragment's layoutInflater.
                detailsData.forEach { transactionDetails ->
                        TransactionDetailsViewUtils.instance.setupTransactionDetailsGroup(
                            transactionDetails,
                            layoutInflater,
                            this
                        )
                }
            }

            showContent()
            // The keys stay, so a recreated view can show the details again. The flag makes later
            // ON_START events fail the check above, so the groups are not added twice.
            detailsShown = true
        }
    }

    class BindingManager(
        val conclusionDetailsLl: LinearLayout? = null,
        val conclusionDetailsIv: ImageView? = null,
        val conclusionDetailsHeader: TextView? = null,
        val labelsContainer: LinearLayout? = null
    ) : Serializable {
        companion object {
            /**
             * Each view is looked up by id and cast with as?, so a missing view or a view of
             * another type becomes null, and callers skip it through their ?. calls.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                viewDataBinding?.root?.apply {
                    return BindingManager(
                        findViewById<View>(R.id.conclusionDetailsLl) as? LinearLayout,
                        findViewById<View>(R.id.conclusionDetailsIv) as? ImageView,
                        findViewById<View>(R.id.conclusionDetailsHeader) as? TextView,
                        findViewById<View>(R.id.labelsContainer) as? LinearLayout
                    )
                }
                // Reached when the binding or its root is null: every view is null, so
                // setupTransactionDetails changes nothing on screen except calling showContent.
                return BindingManager()
            }
        }
    }

}
