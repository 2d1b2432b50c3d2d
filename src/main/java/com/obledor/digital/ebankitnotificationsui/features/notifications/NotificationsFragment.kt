/*
 * Shows the notifications menu as a vertical list. onCreateView inflates the layout and resolves
 * its views through BindingManager. onViewCreated then configures the list and the layout
 * transition, registers the observer and asks the view model to load the menu for menuItemInfo.
 * Each Content state rebuilds the list adapter from the posted items. Tapping an item whose tag is
 * an ApplicationPageInfo navigates to that page. Observers are registered before loadMenu is
 * called, so the single-event result already has a live observer when it is posted.
 */
package com.obledor.digital.ebankitnotificationsui.features.notifications

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitbaseui.features.util.extensions.navigate
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.adapter.EbkGenericListItemAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.model.EbkGenericListItem
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.pages.ApplicationPageInfo
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitnotificationsui.R
import com.obledor.digital.ebankitnotificationsui.databinding.FragmentNotificationsBinding
import com.obledor.digital.ebankitnotificationsui.features.NotificationsApplicationPageId

open class NotificationsFragment :
    BaseFragment<NotificationsViewModel>(NotificationsViewModel::class) {

    /**
     * Nullable because it exists only between onCreateView and onDestroyView; it is cleared so the
     * fragment holds no destroyed views.
     */
    private var binding: FragmentNotificationsBinding? = null

    /**
     * Overrides the base page id with the notifications page constant; it is a var, so subclasses
     * can replace it.
     */
    override var applicationPageId: String? = NotificationsApplicationPageId.NOTIFICATIONS_PAGE

    /**
     * Assigned in onCreateView, so setupUI and createMenuItems must only run after that.
     */
    private lateinit var bindingManager: BindingManager
    private var mGenericListItemAdapter: EbkGenericListItemAdapter? = null

    /**
     * Hands the binding to BaseFragment; this is null before onCreateView and after onDestroyView.
     */
    override val contentBinding: ViewDataBinding? get() {
        return binding
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without being attached to the container; attaching is left to the
        // framework.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_notifications,
            container,
            false
        )
        bindingManager = BindingManager.bind(binding)
        // The binding is assigned before super is called, so contentBinding is already non-null
        // while the base implementation runs.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    override fun onDestroyView() {
        // The reference is dropped before the base teardown so nothing keeps the old view tree
        // alive.
        binding = null
        super.onDestroyView()
    }

    protected open fun setupUI() {

        // Ties the layout's LiveData bindings to the view lifecycle, so their updates stop when
        // the view is destroyed.
        contentBinding?.lifecycleOwner = viewLifecycleOwner

        bindingManager.notificationsMenu?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Item changes never resize the RecyclerView itself, which lets it skip relayout.
            setHasFixedSize(true)
        }

        // Size-change animations are enabled only when the layout already has a LayoutTransition;
        // otherwise the safe call does nothing.
        bindingManager.notificationsLl?.apply { layoutTransition?.enableTransitionType(LayoutTransition.CHANGING) }

        registerObservers()
        viewModel.loadMenu(menuItemInfo)
    }

    protected open fun registerObservers() {
        viewModel.notificationsData.observe(viewLifecycleOwner) { notificationsData ->
            when (notificationsData) {
                is ViewModelOutputUIModel.Content<*> -> {
                    // loadMenu only posts NotificationsData as Content, which is what lets this
                    // cast hold.
                    val contentData = (notificationsData.contentData as NotificationsViewModel.NotificationsData)
                    createMenuItems(contentData.menuList)
                }

                is ViewModelOutputUIModel.Loading -> showLoading()
                else -> {
                    // Nothing
                }
            }
        }
    }

    private fun createMenuItems(sectionList: List<EbkGenericListItem>) {
        // Each emission builds a fresh adapter that replaces the previous one, instead of updating
        // it in place.
        mGenericListItemAdapter = EbkGenericListItemAdapter(sectionList) { selectedOption ->
            val tag = selectedOption.mTag
            // Only tags of type ApplicationPageInfo trigger navigation; any other tag, or a null
            // tag, makes a tap do nothing.
            when (tag) {
                is ApplicationPageInfo -> tag.navigate { goToPage(it) }
            }
        }

        bindingManager.notificationsMenu?.adapter = mGenericListItemAdapter
    }

    /**
     * Holds view references looked up by id; a missing view or a view of the wrong type becomes
     * null, and callers use safe calls on it.
     */
    class BindingManager(
            val notificationsLl: LinearLayout? = null,
            val notificationsMenu: RecyclerView? = null,
    ) {
        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // Yields the binding's root view, or null when no binding was given.
                val view: View? = viewDataBinding?.apply { root }?.root

                if (view != null) {
                    val notificationsLl = view.findViewById<View>(R.id.notificationsLl) as? LinearLayout
                    val notificationsMenu = view.findViewById<View>(R.id.notificationsMenu) as? RecyclerView

                    return BindingManager(notificationsLl, notificationsMenu
                    )
                }
                // Without a root view every field is null, so the later safe calls become no-ops.
                return BindingManager()
            }
        }
    }

}
