/*
 * Shows the move-money menu as a sticky-header list with a favourites widget above it.
 * onCreateView inflates the data-binding layout. onViewCreated sets up the list and the favourites
 * area, starts observing the view model's menu output, then asks the view model to load the menu
 * for menuItemInfo. A Content result becomes a sticky adapter whose item clicks open the tagged
 * page, and a Loading result shows the loading indicator. The binding and adapter are held only
 * between onCreateView and onDestroyView.
 */
package com.obledor.digital.app.features.moveMoney

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.obledor.digital.R
import com.obledor.digital.databinding.FragmentMoveMoneyBinding
import com.obledor.digital.ebankitbaseui.features.dashboard.widget.favourites.FavouritesWidgetFragment
import com.obledor.digital.ebankitbaseui.features.util.extensions.navigate
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.adapter.EbkStickyGenericListItemAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.stickyHeaders.StickyHeadersLinearLayoutManager
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.pages.ApplicationPageInfo
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel

/**
 * Fragment created for Move Money.
 */
class MoveMoneyFragment : BaseFragment<MoveMoneyViewModel>(MoveMoneyViewModel::class) {

    companion object {}

    override var applicationPageId: String? = "MoveMoneyPage"
    private val TAG = "MoveMoney"

    private var binding: FragmentMoveMoneyBinding? = null
    private var mStickyAdapter: EbkStickyGenericListItemAdapter? = null

    override val contentBinding: ViewDataBinding? get() = binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is assigned before calling super, so contentBinding already returns it if
        // the base class reads it while building the view.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_move_money, container, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.updateBaseUI()
        binding?.let {
            it.lifecycleOwner = this.viewLifecycleOwner
            setupUI()
            // Observing with the view lifecycle owner ties the subscription to the view rather
            // than the fragment, so it ends with the view. Results that arrive while the view is
            // not RESUMED are ignored, not queued for later.
            viewModel.moveMoneyMenus.observe(this.viewLifecycleOwner) { result ->
                if (this@MoveMoneyFragment.viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    validateMenusResponse(result)
                }
            }

            // If menuItemInfo is null, return@let leaves the block without loading, so no menu
            // result is posted and the list stays empty.
            viewModel.loadMenu(menuItemInfo ?: return@let)
        }
    }

    override fun onDestroyView() {
        // The adapter and binding are dropped before the view is destroyed, so neither keeps the
        // old view alive.
        mStickyAdapter = null
        binding = null
        super.onDestroyView()
    }

    override fun resetCustomActionBarIcon() {
        this.coreUiInformation.customActionBarIcon.postValue(null)
    }

    private fun setupUI() {
        context?.let {
            val mStickyGenericLayoutManager = LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)

            binding?.let { fragmentBinding ->
                val recyclerView = fragmentBinding.moveMoneyMenus
                recyclerView.setHasFixedSize(true)
                // This plain vertical manager stays in place only until createMenuItems replaces
                // it with the sticky-header manager.
                recyclerView.layoutManager = mStickyGenericLayoutManager
                val transition = fragmentBinding.moveMoneyLl.layoutTransition
                // With CHANGING enabled, the container also animates size changes of its children,
                // not only additions and removals.
                transition.enableTransitionType(LayoutTransition.CHANGING)
            }

            binding?.moveMoneyFavouritesFl?.let {
                // The favourites widget is placed into the container whose id is read from the
                // binding.
                FavouritesWidgetFragment.inflate(
                    fragment = this,
                    favouritesAreaId = it.id,
                    favouritesToShow = null
                )
            }


        }
    }

    private fun validateMenusResponse(
        result: ViewModelOutputUIModel<*, *, *>
    ) {
        binding?.let {
            val recyclerView = it.moveMoneyMenus
        }
        when (result) {
            is ViewModelOutputUIModel.Content -> {
                // The cast expects every Content result here to carry MoveMoneyData, which is what
                // loadMenu posts.
                val updatedAccountsData = result.contentData as MoveMoneyViewModel.MoveMoneyData
                createMenuItems(updatedAccountsData)
            }
            is ViewModelOutputUIModel.Error -> {
            }
            is ViewModelOutputUIModel.Empty -> {
            }
            ViewModelOutputUIModel.Loading -> {
                showLoading()
            }
        }
    }

    private fun createMenuItems(menus: MoveMoneyViewModel.MoveMoneyData) {
        val sectionsList = menus.sectionsList
        // Each Content result builds a fresh adapter and replaces any earlier one.
        mStickyAdapter = EbkStickyGenericListItemAdapter(
            sectionsList, requireContext()
        ) { viewItem ->
            val mTag = viewItem.mTag
            // Clicking an item whose tag is not an ApplicationPageInfo does nothing.
            if (mTag is ApplicationPageInfo) {
                mTag.navigate { applicationPageInfo ->
                    goToPage(applicationPageInfo)
                }
            }
        }
        binding?.moveMoneyMenus?.also {
            it.layoutManager = StickyHeadersLinearLayoutManager<Any>(requireContext())
            it.adapter = mStickyAdapter
        }
    }
}
