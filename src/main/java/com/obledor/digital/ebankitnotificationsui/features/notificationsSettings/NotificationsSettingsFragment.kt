/*
 * Shows the notifications settings screen as a list of menu sections with sticky headers, built
 * from data the view model supplies. onCreateView inflates the data-binding layout and looks up
 * the container layout and the recycler view through BindingManager, then returns the base class's
 * view. onViewCreated configures the list, registers the observer and asks the view model to load
 * the menu, in that order. Each Content output replaces the list adapter with a new one whose item
 * clicks navigate when the item's tag is an ApplicationPageInfo. Loading output shows the loading
 * indicator, and any other output is ignored.
 */
package com.obledor.digital.ebankitnotificationsui.features.notificationsSettings

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitbaseui.features.util.extensions.navigate
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.adapter.EbkStickyGenericListItemAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.model.EbkGenericListSection
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.stickyHeaders.StickyHeadersLinearLayoutManager
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.pages.ApplicationPageInfo
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitnotificationsui.R
import com.obledor.digital.ebankitnotificationsui.databinding.FragmentNotificationsSettingsBinding
import java.io.Serializable

open class NotificationsSettingsFragment :
    BaseFragment<NotificationsSettingsViewModel>(NotificationsSettingsViewModel::class) {

    /**
     * Same string as the TAG the view model passes when it builds the menu items.
     */
    override var applicationPageId: String? = "NotificationsSettingsPage"
    /**
     * Rebuilt on every Content emission in createMenuItems.
     */
    private var mStickyAdapter: EbkStickyGenericListItemAdapter? = null

    /**
     * Cleared in onDestroyView, so contentBinding is null whenever no view exists.
     */
    private var binding: FragmentNotificationsSettingsBinding? = null

    override val contentBinding: ViewDataBinding?
        get() = binding

    /**
     * Assigned in onCreateView, so setupUi and createMenuItems would throw
     * UninitializedPropertyAccessException if they ran before it.
     */
    private lateinit var bindingManager: BindingManager

    class BindingManager(
        val notificationsLl: LinearLayout? = null,
        val notificationsMenu: RecyclerView? = null
    ) : Serializable {

        companion object {

            /**
             * When the binding or its root is null, both views are null. Each view is also null if
             * its id is missing or the view has another type, because of the safe casts. Callers
             * must use safe calls.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                return with(viewDataBinding) {
                    val parentView = this?.root
                    if (parentView != null) {
                        BindingManager(
                            notificationsLl = parentView.findViewById<View>(R.id.notificationsSettingsLl) as? LinearLayout,
                            notificationsMenu = parentView.findViewById<View>(R.id.notificationsSettingsMenu) as? RecyclerView
                        )
                    } else {
                        BindingManager()
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here, because the view returned to the system comes from
        // super.onCreateView.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_notifications_settings,
            container, false
        )
        // Must run after the inflate, since contentBinding only returns the binding assigned just
        // above.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun setupUi() {
        with(bindingManager) {
            // Lets the binding follow LiveData within the view's lifecycle rather than the
            // fragment's.
            contentBinding?.lifecycleOwner = viewLifecycleOwner
            notificationsMenu?.apply {
                layoutManager = StickyHeadersLinearLayoutManager<EbkStickyGenericListItemAdapter>(requireContext())
                setHasFixedSize(true)
            }
            // Has an effect only if the layout already has a LayoutTransition; otherwise the safe
            // call does nothing.
            notificationsLl?.layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)
        }
        // Registered before loadMenu so that the Content posted by the view model has an observer
        // to reach.
        registerObservers()
        viewModel.loadMenu(menuItemInfo)
    }

    private fun registerObservers() {
        viewModel.menuList.observe(viewLifecycleOwner) {
            when (it) {
                is ViewModelOutputUIModel.Content<*> -> {
                    // Assumes every Content carries NotificationsData; any other content type
                    // would throw ClassCastException.
                    val profileMenuData =
                        it.contentData as NotificationsSettingsViewModel.NotificationsData
                    createMenuItems(profileMenuData.sectionList)
                }
                is ViewModelOutputUIModel.Loading -> {
                    showLoading()
                }
                else -> { }
            }
        }
    }

    private fun createMenuItems(sectionList: List<EbkGenericListSection>) {
        // Clicks on items whose tag is null or not an ApplicationPageInfo do nothing.
        mStickyAdapter =
            EbkStickyGenericListItemAdapter(sectionList, requireContext()) { menuItem ->
                menuItem.mTag?.let {
                    if (it is ApplicationPageInfo) {
                        it.navigate { page -> goToPage(page) }
                    }
                }
            }
        // Replaces any adapter set by an earlier emission.
        bindingManager.notificationsMenu?.adapter = mStickyAdapter
    }
}
