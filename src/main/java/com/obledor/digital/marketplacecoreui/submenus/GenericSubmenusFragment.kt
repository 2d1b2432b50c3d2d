/*
 * Shows a submenu as a sticky-header list and navigates when an entry is tapped. onCreateView
 * inflates services_fragment, and onViewCreated sets up the RecyclerView and observes the view
 * model's etransferData. It then asks the view model to load the submenu for menuItemInfo. Each
 * Content result builds a new adapter from the sections, and tapping an entry opens its page
 * through goToPage. The binding and adapter references exist only between onCreateView and
 * onDestroyView.
 */
package com.obledor.digital.marketplacecoreui.submenus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitbaseui.features.util.extensions.navigate
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.adapter.EbkStickyGenericListItemAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.decorators.EbkStickyHeaderDecoration
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.model.EbkGenericListSection
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.pages.ApplicationPageInfo
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.marketplacecoreui.R
import com.obledor.digital.marketplacecoreui.databinding.ServicesFragmentBinding

open class GenericSubmenusFragment : BaseFragment<GenericSubmenusViewModel>(GenericSubmenusViewModel::class) {

    private var _binding: ServicesFragmentBinding? = null
    /**
     * Throws IllegalStateException when read before onCreateView or after onDestroyView, when
     * _binding is null.
     */
    private val binding get() = checkNotNull(_binding)

    private var mStickyAdapter: EbkStickyGenericListItemAdapter? = null
    private var mStickyHeaderDecoration: EbkStickyHeaderDecoration<RecyclerView.ViewHolder>? = null

    override val contentBinding: ViewDataBinding
        get() = binding

    override var applicationPageId: String? = null
    override var optionsMenuId: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is assigned before the base call, so contentBinding already has a value
        // while super.onCreateView runs.
        _binding = DataBindingUtil.inflate(inflater, R.layout.services_fragment, container, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUI()

        // Ties data-binding updates to the view's lifecycle rather than the fragment's, so they
        // stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner


        // The observer is registered before loadMenu runs below, so the posted content reaches it.
        // Empty and Error states leave the screen unchanged.
        viewModel.etransferData.observe(viewLifecycleOwner, {
            when (it) {
                is ViewModelOutputUIModel.Empty<*> -> {
                }
                is ViewModelOutputUIModel.Error<*> -> {
                }
                ViewModelOutputUIModel.Loading -> {
                    showLoading()
                }
                is ViewModelOutputUIModel.Content<*> -> {
                    // Content is cast to SubmenuData, so any other payload type would throw a
                    // ClassCastException here.
                    showItems((it.contentData as GenericSubmenusViewModel.SubmenuData).menuList)
                }
            }
        })


        viewModel.loadMenu(menuItemInfo)
    }

    /**
     * Dropping these references after the view is gone keeps them from holding the destroyed view
     * hierarchy or its context.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mStickyAdapter = null
        mStickyHeaderDecoration = null
        _binding = null
    }

    private fun setupUI() {
        val linearLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = linearLayoutManager
        }

    }

    /**
     * Each Content emission replaces the previous adapter instead of updating it.
     */
    private fun showItems(menus: List<EbkGenericListSection>) {
        mStickyAdapter = EbkStickyGenericListItemAdapter(
            sections = menus,
            context = requireContext(),
            clickListener = { item ->
                (item.mTag as? ApplicationPageInfo)?.let {
                    // Taps on entries whose tag is not an ApplicationPageInfo do nothing;
                    // otherwise the resolved destination goes to goToPage.
                    it.navigate { destination ->
                        goToPage(destination)
                    }
                }
            }
        )

        binding.recyclerView.adapter = mStickyAdapter
    }

}
