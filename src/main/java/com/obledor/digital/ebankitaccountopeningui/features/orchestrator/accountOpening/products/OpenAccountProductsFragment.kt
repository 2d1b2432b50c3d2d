/*
 * Runs the orchestrator step where the user swipes through products in a ViewPager2 with a dot
 * indicator and picks one. onCreateView inflates the layout and builds a BindingManager, and
 * setupUI later reads its views. Each page change stores the shown item and reports its
 * allowMultiple flag, processId and position to the parent OrchestratorOpenAccountFragment. The
 * view model's currentPosition and the parent's last selected position keep the choice across
 * setups. validateData passes only once a page has been selected, and getData hands the item's id
 * to the view model to build the result.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import com.obledor.digital.ebankitaccountopeningui.BR
import com.obledor.digital.ebankitaccountopeningui.R
import com.obledor.digital.ebankitaccountopeningui.databinding.FragmentOpenAccountProductsBinding
import com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.OrchestratorOpenAccountFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDotView.EbkDotView
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import java.io.Serializable

open class OpenAccountProductsFragment : OrchestratorStepBaseFragment<
        OpenAccountProductsBody,
        OpenAccountProductsAdditionalInfo,
        OpenAccountProductsViewModel.OpenAccountProductsUIData,
        OpenAccountProductsViewModel>(OpenAccountProductsViewModel::class) {

    /**
     * Holds the views found in the inflated layout. It is set in onCreateView, and reading it
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var bindingManager: BindingManager
    override val bodyClass = OpenAccountProductsBody::class.java
    override val additionalInfoClass = OpenAccountProductsAdditionalInfo::class.java
    private var binding: FragmentOpenAccountProductsBinding? = null
    /**
     * This stays null until onPageSelected first fires, so validateData fails and getData sends
     * -1.
     */
    private var selectedProductItem: OpenAccountProductItem? = null



    override val contentBinding: ViewDataBinding? get() = binding

    override fun validateData(): Boolean {
        return selectedProductItem != null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_open_account_products, container, false)
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        binding = null
        // Swapping in an empty manager drops the references to the destroyed views while keeping
        // the lateinit property set.
        bindingManager = BindingManager()
        super.onDestroyView()
    }

    override fun getData(): String {
        // If no item is selected, -1 is passed in place of a product id.
        return viewModel.getFinalResult(selectedProductItem?.productItemId ?: -1)
    }

    override fun onCancelOrchestrator() {
        // Cancelling the flow sets the stored page back to the first product.
        viewModel.currentPosition = START_POSITION;
    }

    override fun setupUI(body: OpenAccountProductsViewModel.OpenAccountProductsUIData) {
        setPageTitle(getString(R.string.openAccount_productsTitle))
        // The page restored here is the one the parent last recorded, so returning to this step
        // reopens the same product.
        viewModel.currentPosition = (parentBaseFragment as OrchestratorOpenAccountFragment).getLastSelectedProductPosition()
        with(bindingManager) {
            contentBinding?.setVariable(BR.hasDetails, body.hasContents)

            productsIndicatorDots?.numberOfPages = body.listContents.size
            productsVp?.apply {
                // Setting the limit to the list size keeps every page built. For example, with 4
                // products all 4 stay attached while swiping.
                offscreenPageLimit = body.listContents.size
                adapter = OpenAccountProductsItemAdapter(body.listContents, requireContext())
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        // The position indexes the same list that backs the adapter, so it is
                        // always within its bounds.
                        val item = body.listContents[position] as OpenAccountProductItem
                        selectedProductItem = item
                        (parentBaseFragment as OrchestratorOpenAccountFragment).setAllowMultipleAndProcessId(item.allowMultiple, item.processId)
                        productsIndicatorDots?.onPageChange(position)
                        viewModel.currentPosition = position
                        (parentBaseFragment as OrchestratorOpenAccountFragment).setLastSelectedProductPosition(position)
                    }
                })
            }
            // This jumps to the restored page without animation. The callback is registered above,
            // so a page change here runs through it as well.
            productsVp?.setCurrentItem(viewModel.currentPosition, false)
        }
    }

    /**
     * Each view is nullable and defaults to null, so the fragment can use safe calls when a view
     * is missing.
     */
    class BindingManager(
            val vpProductsLayout: LinearLayout? = null,
            val productsVp: ViewPager2? = null,
            val productsIndicatorDots: EbkDotView? = null
    ) : Serializable {
        companion object {
            fun bind(binding: ViewDataBinding?): BindingManager {
                // A null binding or root gives an all-null manager. An id that is found with the
                // wrong view type also becomes null through the as? cast.
                return binding?.root?.let {
                    BindingManager(
                            vpProductsLayout = it.findViewById<View>(R.id.vpProductsLayout) as? LinearLayout,
                            productsVp = it.findViewById<View>(R.id.productsVp) as? ViewPager2,
                            productsIndicatorDots = it.findViewById<View>(R.id.productsIndicatorDots) as? EbkDotView,
                    )
                } ?: BindingManager()

            }
        }
    }

    private companion object {
        /**
         * Index of the first product, used to reset the stored page.
         */
        const val START_POSITION = 0
    }
}
