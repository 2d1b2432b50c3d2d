/*
 * Shows the activity page as a list of menu sections with sticky headers, and opens the page
 * linked to a tapped item. onCreateView inflates the data-binding layout, and onViewCreated sets
 * up the RecyclerView. onViewCreated then observes the view model's menu LiveData and asks it to
 * load the menu. Each Content result builds a new adapter, and Loading shows the base loading
 * state. onDestroyView drops the binding and adapter, so later calls through them do nothing.
 */
package com.obledor.digital.app.features.myActivity

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.R
import com.obledor.digital.databinding.FragmentMyActivityBinding
import com.obledor.digital.ebankitbaseui.features.util.extensions.navigate
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.adapter.EbkStickyGenericListItemAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.model.EbkGenericListSection
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.stickyHeaders.StickyHeadersLinearLayoutManager
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.pages.ApplicationPageInfo
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel

class MyActivityFragment :
    BaseFragment<MyActivityViewModel>(MyActivityViewModel::class) {
    /**
     * Set in onCreateView and cleared in onDestroyView; every use goes through ?. so it is a no-op
     * while no view exists.
     */
    private var binding: FragmentMyActivityBinding? = null
    private var mStickyAdapter: EbkStickyGenericListItemAdapter? = null

    override var applicationPageId: String? = "ActivityPage"

    /**
     * Gives the base class the inflated binding; null before onCreateView and after onDestroyView.
     */
    override val contentBinding: ViewDataBinding? get() = binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated before calling super so that contentBinding is already non-null while the base
        // class builds its view; attachToParent is false because the fragment framework attaches
        // the returned view.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_activity, container, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateBaseUI()
        setupUI()

        binding?.let { mBinding ->
            mBinding.lifecycleOwner = viewLifecycleOwner
            with(viewModel) {
                // Bound to viewLifecycleOwner so the observer is removed with the view; Empty and
                // Error results leave the screen unchanged.
                myActivityData.observe(viewLifecycleOwner) { model ->
                        when (model) {
                            is ViewModelOutputUIModel.Content -> {
                                // Assumes every Content result carries MyActivityData; any other
                                // payload type fails here with a ClassCastException.
                                showItems((model.contentData as MyActivityViewModel.MyActivityData).menuList)
                            }
                            is ViewModelOutputUIModel.Empty -> {}
                            is ViewModelOutputUIModel.Error -> {}
                            is ViewModelOutputUIModel.Loading -> showLoading()
                        }
                    }

                // Called after the observer is registered, and again on every view recreation, so
                // the list is rebuilt each time.
                loadMenu(menuItemInfo)
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super so no adapter or view reference outlives the destroyed view.
        mStickyAdapter = null
        binding = null
        super.onDestroyView()
    }

    override fun resetCustomActionBarIcon() {
        coreUiInformation.customActionBarIcon.postValue(null)
    }

    private fun setupUI() {
        binding?.let { binding ->
            with (binding) {
                val mStickyLayoutManager = StickyHeadersLinearLayoutManager<Any>(requireContext())
                myActivityMenus.layoutManager = mStickyLayoutManager
                // Tells the RecyclerView that adapter changes do not resize it, which lets it skip
                // some layout passes.
                myActivityMenus.setHasFixedSize(true)
                // Animates bounds changes of the container's children, not only views being added
                // or removed.
                myActivityLl.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
            }
        }
    }

    private fun showItems(
        menus: List<EbkGenericListSection>
    ) {
        with(requireContext()) {
            // A new adapter replaces the previous one on every Content result; the click callback
            // receives the tapped item.
            mStickyAdapter = EbkStickyGenericListItemAdapter(menus, this) {
                // Only items tagged with ApplicationPageInfo navigate; items with a null tag or
                // another tag type are ignored.
                if ((it.mTag != null) && (it.mTag is ApplicationPageInfo)) {
                    (it.mTag as ApplicationPageInfo).navigate { page -> goToPage(page) }
                }
            }
        }
        binding?.myActivityMenus?.adapter = mStickyAdapter
    }

    companion object {
        private const val TAG = "MyActivityFragment"
    }
}
