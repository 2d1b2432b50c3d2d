/*
 * Shows a menu as a list with sticky section headers and navigates when an item is tapped.
 * onCreateView inflates the layout and caches its container and list in a BindingManager.
 * onViewCreated then sets up the list, observes the view model's securityData and asks it to load
 * the menu. Each Content result becomes a new adapter. The binding must exist before
 * BindingManager.bind runs, and both are dropped again in onDestroyView.
 */
package com.obledor.digital.ebankitbaseui.features.security

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentSecurityBinding
import com.obledor.digital.ebankitbaseui.features.util.extensions.navigate
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.adapter.EbkStickyGenericListItemAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.model.EbkGenericListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.model.EbkGenericListSection
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.stickyHeaders.StickyHeadersLinearLayoutManager
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.pages.ApplicationPageInfo
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import java.io.Serializable

open class SecurityFragment : BaseFragment<SecurityViewModel>(SecurityViewModel::class) {

    /**
     * Set in onCreateView and cleared in onDestroyView, so contentBinding is null outside the
     * view's lifetime.
     */
    private var binding: FragmentSecurityBinding? = null
    private var mStickyAdapter: EbkStickyGenericListItemAdapter? = null
    /**
     * Assigned in onCreateView; setupUI and showItems read it, so calling them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bindingManager: BindingManager

    override val contentBinding: ViewDataBinding? get() = binding

    override var applicationPageId: String? = "SecurityPage"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_security, container, false)
        // binding must be assigned on the line above, because contentBinding reads it; otherwise
        // bind gets null and both cached views are null.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the observer is registered, so the layout manager is in place before
        // showItems sets an adapter.
        setupUI()
        contentBinding?.lifecycleOwner = viewLifecycleOwner
        // Only Content and Loading change the screen; Error and Empty leave the view as it is.
        viewModel.securityData.observe(this.viewLifecycleOwner) {
            when (it) {
                is ViewModelOutputUIModel.Content -> {
                    // The unchecked cast throws ClassCastException if contentData is not
                    // SecurityData.
                    val data: SecurityViewModel.SecurityData =
                        it.contentData as SecurityViewModel.SecurityData
                    showItems(data.menuList)
                }

                ViewModelOutputUIModel.Loading -> {
                    showLoading()
                }

                is ViewModelOutputUIModel.Error -> {

                }

                is ViewModelOutputUIModel.Empty -> {
                }
            }
        }

        viewModel.loadMenu(menuItemInfo)
    }


    /**
     * Views and adapter are released before super, so the fragment keeps no references to a
     * destroyed view.
     */
    override fun onDestroyView() {
        binding = null
        mStickyAdapter = null
        super.onDestroyView()
    }

    protected open fun setupUI() {
        bindingManager.securityMenus?.let {
            // Skipped when the RecyclerView was not found; the generic type ties the sticky
            // headers to this adapter class.
            it.layoutManager = StickyHeadersLinearLayoutManager<EbkStickyGenericListItemAdapter>(requireContext())
            it.setHasFixedSize(true)
        }

        // layoutTransition is null unless the layout declares one, and then no change animation is
        // enabled.
        bindingManager.securityLl?.layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)
    }


    protected open fun showItems(menus: List<EbkGenericListSection>) {
        // Each call builds a fresh adapter from menus and replaces the previous one rather than
        // updating it.
        mStickyAdapter = EbkStickyGenericListItemAdapter(
            menus,
            requireContext()
        ) { item: EbkGenericListItem ->
            val tag = item.mTag
            // Taps on items whose tag is not an ApplicationPageInfo, including a null tag, do
            // nothing.
            if (tag is ApplicationPageInfo) {
                tag.navigate() { pageIdentifier ->
                    goToPage(pageIdentifier)
                }
            }
        }
        bindingManager.securityMenus?.adapter = mStickyAdapter
    }


    class BindingManager(
        val securityLl: LinearLayout? = null,

        val securityMenus: RecyclerView? = null
    ) : Serializable {
        companion object {

            /**
             * Views are looked up by id under the root, and the safe cast gives null if an id is
             * missing or has another type. A null binding yields a BindingManager with both views
             * null.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                if (viewDataBinding != null && viewDataBinding.root != null) {
                    return BindingManager(
                        securityLl = viewDataBinding.root.findViewById<View>(R.id.securityLl) as? LinearLayout,
                        securityMenus = viewDataBinding.root.findViewById<View>(R.id.securityMenus) as? RecyclerView
                    )
                }

                return BindingManager()
            }
        }
    }
}
