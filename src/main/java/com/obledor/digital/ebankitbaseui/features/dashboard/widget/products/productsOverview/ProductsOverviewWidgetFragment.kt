/*
 * Shows a dashboard widget that pages through product accounts. The accounts come either from the
 * fragment arguments or from a view model fetch, whose loading, content, empty and error outputs
 * drive the screen. Three visibility states (loading view, content pager with an optional dot
 * indicator, error panel) are switched by cloning the root ConstraintLayout into a ConstraintSet
 * and applying it after a delayed transition starts. Tapping a page, or picking a shortcut from
 * the more-options bottom sheet, stores a ProductSelectedData under one saved-state key on the
 * current back stack entry and then navigates. BindingManager holds nullable view references
 * looked up once per view creation, so each view access below tolerates missing views.
 */
package com.obledor.digital.ebankitbaseui.features.dashboard.widget.products.productsOverview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.objects.ProductShortcut
import com.obledor.digital.ebankitbaseui.databinding.FragmentProductsOverviewBinding
import com.obledor.digital.ebankitbaseui.features.dashboard.widget.products.productsOverview.ProductsOverviewWidgetViewModel.ProductsOverviewWidgetAccount
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkBottomSheet.EbkBottomSheetDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkBottomSheet.model.EbkBottomSheetItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDotView.EbkDotView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSectionPageAlert.EbkSectionPageAlertFragment
import com.obledor.digital.ebankitcomponentsui.ui.utils.inflateFragmentNowToChildManager
import com.obledor.digital.ebankitcore.util.ResourceType
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.storage.objects.ProductSelectedData
import com.obledor.digital.ebankitcoreui.utils.getResIdFromIdentifierName
import com.obledor.digital.ebankitcoreui.utils.getResIdFromIdentifierNameAndType
import java.io.Serializable

/**
 * Open, so subclasses can override the protected open hooks while reusing the visibility switching
 * and click handling.
 */
open class ProductsOverviewWidgetFragment :
    BaseFragment<ProductsOverviewWidgetViewModel>(ProductsOverviewWidgetViewModel::class) {

    /**
     * Assigned in onCreateView; every view method reads it, so none of them may run before the
     * view is created.
     */
    private lateinit var bindingManager: BindingManager
    /**
     * Cleared in onDestroyView; contentBinding exposes it to the base class.
     */
    protected var binding: FragmentProductsOverviewBinding? = null
    /**
     * Holds the accounts currently shown; set from the arguments and replaced when the view model
     * delivers content.
     */
    private var accounts: ProductsOverviewWidgetAccount? = null
    /**
     * Read from the arguments; passed to the fetch and, defaulting to 0, to the shortcut lookup.
     */
    private var productTypeToDisplay: Int? = null

    override val contentBinding: ViewDataBinding? get() = binding
    /**
     * Left empty: this widget changes neither the base UI, the application page nor the action bar
     * icon.
     */
    override fun updateBaseUI() {}
    override fun updateApplicationPage() {}
    override fun resetCustomActionBarIcon() {}

    companion object {
        private const val TAG = "ProWidgetFrag"
        private const val INTERNAL_IDS_DATA = "INTERNAL_IDS_DATA"
        private const val PRODUCT_TYPE_TO_DISPLAY = "PRODUCT_TYPE_TO_DISPLAY"

        /**
         * Both values go into the arguments bundle as Serializable, so they survive fragment
         * recreation; null accounts make onViewCreated fetch instead of rendering directly.
         */
        fun newInstance(accounts: ProductsOverviewWidgetAccount?, productTypeToDisplay: Int?) =
            ProductsOverviewWidgetFragment().apply {
                this.arguments = Bundle().apply {
                    putSerializable(INTERNAL_IDS_DATA, accounts)
                    putSerializable(PRODUCT_TYPE_TO_DISPLAY, productTypeToDisplay)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must be assigned before bind on the next line, which looks views up in its root; with a
        // null binding, bind returns a BindingManager whose views are all null.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_products_overview, container, false
        )
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read on every view creation, so a recreated view renders the same preset accounts again.
        accounts =
            arguments?.getSerializable(INTERNAL_IDS_DATA) as ProductsOverviewWidgetAccount?
        productTypeToDisplay = arguments?.getSerializable(PRODUCT_TYPE_TO_DISPLAY) as Int?

        if (accounts != null) {
            accounts?.let {
                showLoading()
                // Dots show whenever the account list is non-null, whatever its size;
                // showDefaultView also hides the loading view that showLoading just made visible.
                showDefaultView(it.account != null)
                setContent(it)
            }
        } else {
            showContentStatus()
            // Fetch on every view creation; the observer registered in showContentStatus gets no
            // replayed result after a restore.
            viewModel.getProductsList(productTypeToDisplay)
        }
    }

    override fun onDestroyView() {
        // Releases the binding once the view is gone; bindingManager keeps its old view references
        // until the next onCreateView replaces it.
        binding = null
        super.onDestroyView()
    }

    /**
     * Loading state: pager and error panel GONE, loading view VISIBLE; the dot indicator keeps
     * whatever visibility it had.
     */
    override fun showLoading(loadingViewId: Int?, fullScreenLoading: Boolean) {
        // Started before applyTo so the visibility changes below are animated.
        bindingManager.fragmentProductsOverviewCl?.let { TransitionManager.beginDelayedTransition(it) }

        ConstraintSet().run {
            // clone copies the root layout's current constraints, so only the visibilities set
            // below change when applyTo writes them back.
            clone(bindingManager.fragmentProductsOverviewCl)
            bindingManager.fragmentProductsOverviewContentVp?.let { setVisibility(it.id, View.GONE) }
            bindingManager.fragmentProductsOverviewLoadingView?.let {
                setVisibility(
                    it.id,
                    View.VISIBLE
                )
            }
            bindingManager.fragmentProductsOverviewErrorPanel?.let {
                setVisibility(
                    it.id,
                    View.GONE
                )
            }
            applyTo(bindingManager.fragmentProductsOverviewCl)
        }
    }

    /**
     * Shows the alert in the error panel, then, if the alert has a button, listens on the child
     * fragment manager for that alert's result key and goes to a fixed page id chosen by the key;
     * any other key does nothing.
     */
    protected open fun setupEmptyContent(response: EbkPageAlertData) {
        showError(response)
        response.buttonObj?.let {
            childFragmentManager.setFragmentResultListener(
                it.alertResultKey,
                this@ProductsOverviewWidgetFragment,
                { _, bundle ->
                    if (bundle.getBoolean(it.buttonClickKey)) {
                        when (it.alertResultKey) {
                            "WidgetNoProductsButtonAlertResultKey" -> goToPage("521")
                            "WidgetNoVisibleProductsButtonAlertResultKey" -> goToPage("2095")
                        }
                    }
                })
        }
    }

    /**
     * Content with a null account list is ignored and the current view state stays; otherwise, for
     * example, two accounts show the dots and one account hides them.
     */
    protected open fun setupContentData(response: ProductsOverviewWidgetAccount) {
        response.account?.let {
            accounts = response

            showDefaultView(it.size > 1)
            setContent(response)
        }
    }

    private fun showContentStatus() {
        // Only reached when the argument accounts were null, so this sets accounts to null again.
        accounts =
            arguments?.getSerializable(INTERNAL_IDS_DATA) as ProductsOverviewWidgetAccount?

        viewModel.mainProductOutput.observe(viewLifecycleOwner, {
            // Each output selects one state; the casts require Content to carry
            // ProductsOverviewWidgetAccount and Empty and Error to carry EbkPageAlertData, and
            // throw ClassCastException otherwise.
            when (it) {
                ViewModelOutputUIModel.Loading -> showLoading()
                is ViewModelOutputUIModel.Content -> setupContentData(it.contentData as ProductsOverviewWidgetAccount)
                is ViewModelOutputUIModel.Empty -> setupEmptyContent(it.emptyData as EbkPageAlertData)
                is ViewModelOutputUIModel.Error -> showError(it.errorData as EbkPageAlertData)
            }
        })
    }

    /**
     * An adapter is built only for a non-null account list; with a null list the pager gets a null
     * adapter and shows no pages.
     */
    protected open fun setContent(accounts: ProductsOverviewWidgetAccount) {
        val contentVpAdapter = accounts.account?.let {
            ProductsOverviewPagerAdapter(
                lifecycle,
                childFragmentManager,
                it,
                setClickListener(accounts), setMoreOptionsClickListener()
            )
        }

        bindingManager.fragmentProductsOverviewContentVp?.apply {
            // Keeps the dot indicator on the swiped page; each call to setContent adds one more
            // callback.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    bindingManager.fragmentProductsOverviewContentIndicator?.onPageChange(position)
                }
            })

            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Set margin between pages
            val itemDecoration = getResources().getDimensionPixelSize(
                R.dimen.productsWidgetGraphicHorizontalPadding
            )

            setPageTransformer(MarginPageTransformer(itemDecoration))
            // The pager's own view state is neither saved nor restored across recreation.
            isSaveEnabled = false
            adapter = contentVpAdapter
        }

        // Page count follows the account count, so three accounts give three dots.
        bindingManager.fragmentProductsOverviewContentIndicator?.let { indicator ->
            accounts.account?.let { indicator.numberOfPages = it.size }
        }
    }

    /**
     * The returned lambda finds the tapped account by internal id in the list passed here and
     * ignores its second argument; an id not in the list does nothing.
     */
    protected fun setClickListener(accounts: ProductsOverviewWidgetAccount): (String, String) -> Unit {
        return { internalId, _ ->
            val selectedAccount = accounts.account?.firstOrNull { it.internalId == internalId }
            selectedAccount?.apply {
                // Both ids come from the account's product type id through the view model.
                val destinationId =
                    viewModel.getDestinationIdByProductTypeId(viewModel.getProductTypeId(this))
                val functionalityId =
                    viewModel.getFunctionalityIdByProductTypeId(viewModel.getProductTypeId(this))

                // With no destination for the product type, nothing is stored and no navigation
                // happens.
                if (destinationId != null) {
                    // Stored before the authorization check, so the saved state holds this
                    // selection even when the check below fails and no navigation follows.
                    findNavController().currentBackStackEntry?.savedStateHandle?.set(
                        "SELECTED_PRODUCT_KEY",
                        ProductSelectedData(this.internalId, null, destinationId, functionalityId)
                    )

                    // Navigates only when the page is authorized and enabled for this account and
                    // the view model's transaction id.
                    if (viewModel.isApplicationPageAuthorizedAndEnabled(
                            destinationId, internalId, viewModel.getTransactionId()
                        )
                    ) goToPage(destinationId)
                }
            }
        }
    }

    /**
     * Each tap builds a new bottom sheet holding only the enabled shortcuts.
     */
    protected fun setMoreOptionsClickListener(): (String) -> Unit {
        return { internalId ->
            val bottomSheetData = getShortcutsList(internalId).filter { it.enabled }

            EbkBottomSheetDialogFragment.newInstance(bottomSheetData).apply {
                // Registered on the same child manager the sheet is shown on, with this fragment
                // as lifecycle owner; a later registration for the same key replaces the earlier
                // one, so the result goes to the latest internal id.
                this@ProductsOverviewWidgetFragment.childFragmentManager.setFragmentResultListener(
                    "BOTTOM_SHEET_REQUEST_KEY",
                    this@ProductsOverviewWidgetFragment,
                    getFragmentResultListener(internalId)
                )
            }.show(childFragmentManager, "EBK_BOTTOM_SHEET_TAG")
        }
    }

    protected open fun getShortcutsList(internalId: String): List<EbkBottomSheetItem> {
        // Maps each shortcut configured for the product type to a sheet item whose enabled flag is
        // checked for this account; a null configuration or shortcut list gives an empty list, and
        // the icon is resolved as a drawable only when a key exists and the context is attached.
        return viewModel.getShortcutsList(productTypeToDisplay ?: 0)?.shortcutsList?.map {
            EbkBottomSheetItem(
                it.destinationPageId ?: "",
                getString(requireContext().getResIdFromIdentifierName(it.shortcutNameResource)),
                getString(requireContext().getResIdFromIdentifierName(it.shortcutAccessibilityNameResource ?: "")),
                it.transactionId,
                isShortcutEnabled(it, internalId),
                it.shortcutIconResourceKey?.let { key ->
                    context?.getResIdFromIdentifierNameAndType(key, ResourceType.DRAWABLE)
                }
            )
        } ?: emptyList()
    }

    /**
     * Results without a clicked item are ignored; an enabled item stores the selection, with the
     * item's code as destination and its tag string as last field, then goes to that code.
     */
    protected open fun getFragmentResultListener(internalId: String): (String, Bundle) -> Unit {
        return { _, result ->
            if (result.containsKey("EBK_BOTTOM_SHEET_CLICKED_ITEM_DATA")) {
                val selectedItem: EbkBottomSheetItem =
                    result.get("EBK_BOTTOM_SHEET_CLICKED_ITEM_DATA") as EbkBottomSheetItem

                selectedItem.let {
                    // Checked again here, although the sheet was given only enabled items.
                    if (it.enabled) {
                        findNavController().currentBackStackEntry?.savedStateHandle?.set(
                            "SELECTED_PRODUCT_KEY",
                            ProductSelectedData(
                                internalId, null, it.code, it.mTag.toString()
                            )
                        )
                        goToPage(it.code)
                    }
                }
            }
        }
    }

    /**
     * True only when a destination page id exists and the view model authorizes it for this
     * account; a missing transaction id is passed as -1.
     */
    protected fun isShortcutEnabled(
        productShortcut: ProductShortcut,
        internalId: String
    ) = productShortcut.destinationPageId?.let { destinationPageId ->
        viewModel.isApplicationPageAuthorizedAndEnabled(
            destinationPageId,
            internalId,
            productShortcut.transactionId ?: -1
        )
    } ?: false

    /**
     * Content state: pager visible, loading view and error panel hidden, dot indicator shown only
     * when asked.
     */
    private fun showDefaultView(withEbkDotView: Boolean) {
        bindingManager.fragmentProductsOverviewCl?.let { TransitionManager.beginDelayedTransition(it) }

        ConstraintSet().run {
            clone(bindingManager.fragmentProductsOverviewCl)
            bindingManager.fragmentProductsOverviewContentVp?.let {
                setVisibility(it.id, View.VISIBLE)
            }
            bindingManager.fragmentProductsOverviewLoadingView?.let {
                setVisibility(
                    it.id,
                    View.GONE
                )
            }
            bindingManager.fragmentProductsOverviewErrorPanel?.let {
                setVisibility(
                    it.id,
                    View.GONE
                )
            }
            bindingManager.fragmentProductsOverviewContentIndicator?.let {
                setVisibility(
                    it.id,
                    if (withEbkDotView) View.VISIBLE else View.GONE
                )
            }
            applyTo(bindingManager.fragmentProductsOverviewCl)
        }
    }

    /**
     * Error state: only the error panel is visible; the dot indicator keeps its previous
     * visibility.
     */
    private fun showError() {
        bindingManager.fragmentProductsOverviewCl?.let { TransitionManager.beginDelayedTransition(it) }

        ConstraintSet().run {
            clone(bindingManager.fragmentProductsOverviewCl)
            bindingManager.fragmentProductsOverviewContentVp?.let { setVisibility(it.id, View.GONE) }
            bindingManager.fragmentProductsOverviewLoadingView?.let {
                setVisibility(
                    it.id,
                    View.GONE
                )
            }
            bindingManager.fragmentProductsOverviewErrorPanel?.let {
                setVisibility(
                    it.id,
                    View.VISIBLE
                )
            }
            applyTo(bindingManager.fragmentProductsOverviewCl)
        }
    }

    private fun showError(error: EbkPageAlertData) {
        // The alert fragment is placed in the error panel first, then the panel is made visible.
        inflateAlertFragment(EbkSectionPageAlertFragment.newInstance(error))
        showError()
    }

    /**
     * Nothing is inflated when the layout has no error panel.
     */
    private fun inflateAlertFragment(fragment: Fragment) {
        bindingManager.fragmentProductsOverviewErrorPanel?.let {
            this.inflateFragmentNowToChildManager(fragment, it.id)
        }
    }

    /**
     * Every view is nullable, so a missing id or a null binding gives nulls instead of failing at
     * lookup.
     */
    class BindingManager(
        val fragmentProductsOverviewCl: ConstraintLayout? = null,
        val fragmentProductsOverviewLoadingView: FrameLayout? = null,
        val fragmentProductsOverviewContentVp: ViewPager2? = null,
        val fragmentProductsOverviewContentIndicator: EbkDotView? = null,
        val fragmentProductsOverviewErrorPanel: FrameLayout? = null
    ) : Serializable {
        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                return with(viewDataBinding?.root) {
                    this?.let {
                        // as? also turns a view of an unexpected type into null.
                        BindingManager(
                            it.findViewById<View>(R.id.fragmentProductsOverviewCl) as? ConstraintLayout,
                            it.findViewById<View>(R.id.fragmentProductsOverviewLoadingView) as? FrameLayout,
                            it.findViewById<View>(R.id.fragmentProductsOverviewContentVp) as? ViewPager2,
                            it.findViewById<View>(R.id.fragmentProductsOverviewContentIndicator) as? EbkDotView,
                            it.findViewById<View>(R.id.fragmentProductsOverviewErrorPanel) as? FrameLayout
                        )
                    } ?: BindingManager()
                }
            }
        }
    }
}
