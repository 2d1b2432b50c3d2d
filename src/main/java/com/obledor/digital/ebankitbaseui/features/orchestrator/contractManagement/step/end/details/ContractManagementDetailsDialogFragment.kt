/*
 * Shows a dialog with a header icon and a list of contract limits handed over by the screen
 * beneath it in the navigation back stack. onCreateView inflates the layout and collects the
 * needed views into a BindingManager. onViewCreated then watches the previous back stack entry,
 * and when that entry starts it reads the list and icon from its saved state. It fills the views
 * and removes both keys so the same data is applied once. The watcher is detached when this
 * dialog's view is destroyed.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.step.end.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController

import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentContractManagementDetailsBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.EbkGenericListStateAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.EbkGenericListStateAdapterContentData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import com.obledor.digital.ebankitcoreui.components.base.BaseDialogFragment
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel

import java.io.Serializable

open class ContractManagementDetailsDialogFragment : BaseDialogFragment<EbkBaseViewModel>(
    R.layout.fragment_contract_management_details,
    EbkBaseViewModel::class
) {
    override var applicationPageId: String? = "ContractManagementDetailsPage"
    override var optionsMenuId: Int? = null

    /**
     * Null until onCreateView runs, so getContentBinding returns null before inflation.
     */
    private var binding: FragmentContractManagementDetailsBinding? = null
    override fun getContentBinding(): ViewDataBinding? = binding

    /**
     * Assigned in onCreateView, which runs before onViewCreated registers the callback that reads
     * it.
     */
    private lateinit var bindingManager: BindingManager
    /**
     * Set only by setupLimitsList, so reading it before limits data arrives throws.
     */
    private lateinit var adapter: EbkGenericListStateAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_contract_management_details,
            container,
            false
        )
        // Ties data-binding updates to the view's lifetime rather than the fragment's.
        getContentBinding()?.lifecycleOwner = viewLifecycleOwner
        // If the binding is null this yields a BindingManager whose views are all null, and later
        // setup calls silently do nothing.
        bindingManager = BindingManager.bind(getContentBinding())
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerTransactionDetailsCallback()
    }

    //region callbacks
    protected open fun registerTransactionDetailsCallback() {
        // Captured once here; the callback and its later removal both use this same entry.
        val previousBackStackEntry = findNavController().previousBackStackEntry
        // Adding an observer replays lifecycle events up to the current state, so if the previous
        // entry is already started, ON_START arrives at once on registration.
        val callback = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                // Both keys must be present; with only one of them set, nothing is shown and
                // nothing is removed.
                if (previousBackStackEntry != null && previousBackStackEntry.savedStateHandle != null && previousBackStackEntry.savedStateHandle.contains("contractManagementDetails") && previousBackStackEntry.savedStateHandle.contains("contractManagementTransactionIcon")) {
                    val data =
                        previousBackStackEntry.savedStateHandle.get<List<EbkBaseSwipeDragNDropListItem<EbkGenericListStateAdapterContentData>>>("contractManagementDetails")
                    val icon =
                        previousBackStackEntry.savedStateHandle.get<Int>("contractManagementTransactionIcon")

                    // A null icon leaves the header image unchanged.
                    setupDetailsIcon(icon)
                    data?.let { setupLimitsList(it) }

                    // Removing the keys means a later ON_START of the same entry finds nothing and
                    // does not rebuild the list.
                    clearNavigationStack()
                }

            }
        }

        // With no previous entry nothing is observed and the dialog stays empty.
        previousBackStackEntry?.lifecycle?.addObserver(callback)

        // Detaching on view destruction stops the callback from touching views or the nav
        // controller after this dialog's view is gone.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                previousBackStackEntry?.lifecycle?.removeObserver(callback)
            }
        })
    }
    //endregion

    //region actions
    protected open fun setupDetailsIcon(iconResource: Int?): Unit? {
        // Returns null when the icon or the header image view is missing, otherwise Unit.
        return iconResource?.let { heroIcon ->
            bindingManager.contractManagementDetailsHeaderIv?.let {
                it.setImageResourceAndTag(heroIcon)
            }
        }
    }

    protected open fun setupLimitsList(items: List<EbkBaseSwipeDragNDropListItem<EbkGenericListStateAdapterContentData>>) {
        // Each call builds a new adapter and replaces the one set before.
        adapter = EbkGenericListStateAdapter(items)
        bindingManager.contractManagementDetailsListView?.setDragAndDropAdapter(
            adapter,
            false
        )
    }

    /**
     * The keys removed here must match the ones read in the callback, or the data would be applied
     * again on the next start.
     */
    protected open fun clearNavigationStack() {
        val previousBackStackEntry = findNavController().previousBackStackEntry
        previousBackStackEntry?.savedStateHandle?.remove<Any?>("contractManagementDetails")
        previousBackStackEntry?.savedStateHandle?.remove<Any?>("contractManagementTransactionIcon")
    }
    //endregion

    //region classes
    class BindingManager(
        val contractManagementDetailsLl: LinearLayout? = null,
        val contractManagementDetailsHeaderIv: ImageView? = null,
        val contractManagementDetailsHeaderTv: TextView? = null,
        val contractManagementDetailsSummaryTv: TextView? = null,
        val contractManagementDetailsListView: EbkSwipeDragNDropListView? = null
    ) : Serializable {

        companion object {
            /**
             * Each view is looked up by id and safe-cast, so a missing id or a different view type
             * gives null for that field. A null binding gives an all-null manager.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                return viewDataBinding?.root?.let {
                    BindingManager(
                        contractManagementDetailsLl = it.findViewById<View>(R.id.contractManagementDetailsLl) as? LinearLayout,
                        contractManagementDetailsHeaderIv = it.findViewById<View>(R.id.contractManagementDetailsHeaderIv) as? ImageView,
                        contractManagementDetailsHeaderTv = it.findViewById<View>(R.id.contractManagementDetailsHeaderTv) as? TextView,
                        contractManagementDetailsSummaryTv = it.findViewById<View>(R.id.contractManagementDetailsSummaryTv) as? TextView,
                        contractManagementDetailsListView = it.findViewById<View>(R.id.contractManagementDetailsListView) as? EbkSwipeDragNDropListView
                    )
                } ?: BindingManager()
            }
        }
    }
    //endregion
}
