/*
 * Shows a vertical list of sectioned menu entries and opens a page when an entry tagged with page
 * info is tapped. onCreateView inflates the layout and wraps its RecyclerView in a BindingManager.
 * onViewCreated then sets up the list, observes the view model's preferencesData and asks the view
 * model to load the menu for menuItemInfo. A Content result rebuilds the adapter through
 * showItems, a Loading result calls showLoading, and other results are ignored. onDestroyView
 * drops the binding, the adapter and the RecyclerView holder, so the fragment keeps no references
 * to the destroyed view.
 */
package com.obledor.digital.ebankitbaseui.features.preferences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentPreferencesBinding
import com.obledor.digital.ebankitbaseui.features.util.extensions.navigate
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.adapter.EbkStickyGenericListItemAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.model.EbkGenericListSection
import com.obledor.digital.ebankitcomponentsui.ui.utils.ComponentsUtils
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.pages.ApplicationPageInfo
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import java.io.Serializable

open class PreferencesFragment : BaseFragment<PreferencesViewModel>(PreferencesViewModel::class) {
    private var binding: FragmentPreferencesBinding? = null
    /**
     * Assigned in onCreateView and replaced by an empty holder in onDestroyView, so it is never
     * left uninitialised after the first view is created.
     */
    private lateinit var bindingManager: BindingManager
    private var mAdapter: EbkStickyGenericListItemAdapter? = null

    override var applicationPageId: String? = "PreferencesPage"

    /**
     * Returns null after onDestroyView, because binding is cleared there.
     */
    override val contentBinding: ViewDataBinding? get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The binding and bindingManager are set before super.onCreateView, so contentBinding
        // already returns the inflated binding when the base class runs.
        val view: View?
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_preferences, container, false)
        bindingManager = BindingManager.bind(contentBinding)
        view = super.onCreateView(inflater, container, savedInstanceState)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUI()

        // Lets LiveData expressions in the layout follow the view's lifecycle instead of the
        // fragment's.
        contentBinding?.lifecycleOwner = viewLifecycleOwner

        // windowToken is null while the list is not attached to a window, and then the keyboard is
        // left as it is.
        bindingManager.recyclerView?.windowToken?.let {
            ComponentsUtils.forceHideKeyboard(requireContext(), it)
        }

        viewModel.preferencesData.observe(viewLifecycleOwner) {
            when (it) {
                is ViewModelOutputUIModel.Content -> (it.contentData as PreferencesViewModel.PreferencesData).run {
                    showItems(menuList)
                }
                is ViewModelOutputUIModel.Loading -> showLoading()
                else -> {}
            }
        }

        // When menuItemInfo is null nothing is requested and the list stays empty.
        menuItemInfo?.let { viewModel.loadMenu(it) }

    }

    override fun onDestroyView() {
        binding = null
        // An empty holder has a null recyclerView, so any later recyclerView?. call does nothing.
        bindingManager = BindingManager()
        mAdapter = null
        super.onDestroyView()
    }

    protected open fun setupUI() {
        val linearLayoutManager = LinearLayoutManager(requireContext(),
            LinearLayoutManager.VERTICAL, false)
        bindingManager.recyclerView?.apply {
            // Tells the RecyclerView that adapter changes do not alter its own size.
            setHasFixedSize(true)
            layoutManager = linearLayoutManager
        }
    }

    protected open fun showItems(menus: List<EbkGenericListSection>) {
        // A new adapter is built on each call, replacing the previous list entirely.
        mAdapter = EbkStickyGenericListItemAdapter(menus, requireContext()) {
            // Only entries whose tag is an ApplicationPageInfo navigate, and taps on other entries
            // are ignored.
            it.mTag?.let { tag ->
                if (tag is ApplicationPageInfo) {
                    tag.navigate { destination ->
                        goToPage(destination)
                    }
                }
            }
        }

        bindingManager.recyclerView?.adapter = mAdapter
    }

    /**
     * Holds the list view found in the inflated layout, or null when none was found.
     */
    class BindingManager(
        val recyclerView: RecyclerView? = null
    ) : Serializable {
        companion object {
            /**
             * A null binding, a missing view with that id, or a view that is not a RecyclerView
             * all give a holder whose recyclerView is null.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager =
                viewDataBinding?.root?.let {
                    val recyclerView = it.findViewById<View>(R.id.recyclerView) as? RecyclerView
                    BindingManager(recyclerView)
                } ?: BindingManager()

        }
    }
}
