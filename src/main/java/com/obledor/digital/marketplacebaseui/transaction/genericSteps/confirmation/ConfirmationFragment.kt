/*
 * Shows a generic transaction's confirmation step. It inflates the confirmation layout, fills its
 * labels container with one details group per step-data entry, and supplies disclaimer areas.
 * onCreateView sets binding and bindingManager before deferring to the base class, and
 * onDestroyView clears both. areasToShow applies the same rules as the conclusion page:
 * confirmation texts are preferred over global ones, and bottom areas are placed in the
 * confirmation layout above the buttons.
 */
package com.obledor.digital.marketplacebaseui.transaction.genericSteps.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbaseui.databinding.FragmentTransactionConfirmationPageBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.steps.confirmation.ITransactionConfirmationPageAdditionalInfo
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.steps.confirmation.TransactionConfirmationViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.util.TransactionDetailsViewUtils
import com.obledor.digital.ebankitcoreui.components.base.objects.AreaPosition
import com.obledor.digital.ebankitcoreui.components.base.objects.FragmentArea
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.marketplacebaseui.R
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerComponent
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerViewModel
import com.obledor.digital.marketplacebaseui.disclaimers.navigation.DisclaimerObject
import com.obledor.digital.marketplacebaseui.utils.MarketplaceUIComponentsUtils

import java.io.Serializable

open class ConfirmationFragment :
    OrchestratorStepBaseFragment<BaseBody, ITransactionConfirmationPageAdditionalInfo, TransactionConfirmationViewModel.TransactionConfirmationData, TransactionConfirmationViewModel>(
        TransactionConfirmationViewModel::class
    ) {

    override val bodyClass: Class<BaseBody> get() = BaseBody::class.java

    override val additionalInfoClass: Class<ITransactionConfirmationPageAdditionalInfo> get() = ITransactionConfirmationPageAdditionalInfo::class.java

    /**
     * Always true, so this step accepts its data without checks.
     */
    override fun validateData(): Boolean = true

    /**
     * Non-null only between onCreateView and onDestroyView; contentBinding hands it to the base
     * class.
     */
    private var binding: FragmentTransactionConfirmationPageBinding? = null
    private val marketplaceUtils: MarketplaceUIComponentsUtils = MarketplaceUIComponentsUtils()

    override val contentBinding: ViewDataBinding? get() {
        return binding
    }

    private lateinit var bindingManager: BindingManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false. The view returned is super's result, not binding.root.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_transaction_confirmation_page, container, false
        )
        // Views are looked up once here. bindingManager drops them when binding is cleared in
        // onDestroyView.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        binding = null
        // Swapping in an empty holder keeps the lateinit property set. A later setupUI then finds
        // labelsContainer null and adds nothing, rather than touching views of the destroyed
        // layout.
        bindingManager = BindingManager()
        super.onDestroyView()
    }

    /**
     * Appends one details group per detailsData entry, in order. An empty list or a null
     * labelsContainer leaves the view unchanged. Calling this before the first onCreateView
     * throws, since bindingManager is still unset.
     */
    override fun setupUI(body: TransactionConfirmationViewModel.TransactionConfirmationData) {
        bindingManager.labelsContainer?.let { container ->
            body.detailsData.forEach { data ->
                TransactionDetailsViewUtils.instance
                    .setupTransactionDetailsGroup(data, layoutInflater, container)
            }
        }
    }

    /**
     * This is a getter, so every read rebuilds the list from the current disclaimer data. Each
     * read needs an attached fragment, because of requireActivity and the !! on context.
     */
    @Suppress("UNCHECKED_CAST")
    override val areasToShow: List<FragmentArea> get() {
        val vm = marketplaceUtils.instantiateViewModel<DisclaimerViewModel>(requireActivity())
        // Null or empty data yields an empty list. The unchecked cast does not check element
        // types.
        val disclaimers = vm.getDisclaimerData().value as List<DisclaimerObject>?
        val res = mutableListOf<FragmentArea>()

        if (disclaimers != null) {
            for (disclaimer: DisclaimerObject in disclaimers) {
                // Each disclaimer yields at most one top area: confirmationTop if set, else
                // globalTop. Either one goes into the parent's feedback container.
                if (disclaimer.confirmationTop != null) {
                    val area = FragmentArea(
                        AreaPosition.BOTTOM,
                        DisclaimerComponent.newInstance(disclaimer.confirmationTop) ,
                            viewToAddArea = parentBaseFragment.binding?.feedbackContainerLayout
                    )
                    res.add(area)
                } else if (disclaimer.globalTop != null) {
                    val area = FragmentArea(
                        AreaPosition.BOTTOM,
                        DisclaimerComponent.newInstance(disclaimer.globalTop) ,
                            viewToAddArea = parentBaseFragment.binding?.feedbackContainerLayout
                    )
                    res.add(area)
                }

                // At most one bottom area: confirmationBottom if set, else globalBottom.
                if (disclaimer.confirmationBottom != null) {
                    // Example margin: at density 1.5, 32 * 1.5 + 0.5 = 48.5, which toInt truncates
                    // to 48px.
                    val areaLayoutParams: ConstraintLayout.LayoutParams =
                        ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        )
                    // 32dp converted to pixels
                    areaLayoutParams.topMargin = (32 * (context?.getResources()?.displayMetrics?.density!!) + 0.5f).toInt()
                    areaLayoutParams.bottomToTop = R.id.buttonsLayout
                    // The target view comes from binding, so it is null if this getter is read
                    // after onDestroyView.
                    val area = FragmentArea(
                        AreaPosition.BOTTOM,
                        DisclaimerComponent.newInstance(disclaimer.confirmationBottom) ,
                        areaLayoutParams,
                        binding?.fragmentTransactionConfirmationLl
                    )
                    res.add(area)
                } else if (disclaimer.globalBottom != null) {
                    val areaLayoutParams: ConstraintLayout.LayoutParams =
                        ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        )
                    // 32dp converted to pixels
                    areaLayoutParams.topMargin = (32 * (context?.getResources()?.displayMetrics?.density!!) + 0.5f).toInt()
                    areaLayoutParams.bottomToTop = R.id.buttonsLayout
                    val area = FragmentArea(
                        AreaPosition.BOTTOM,
                        DisclaimerComponent.newInstance(disclaimer.globalBottom) ,
                        areaLayoutParams,
                        binding?.fragmentTransactionConfirmationLl
                    )
                    res.add(area)
                }
            }
        }
        return res
    }

    /**
     * Serializable holder of two optional LinearLayouts. The no-argument form is the empty state,
     * used when there is no root view and after onDestroyView.
     */
    class BindingManager(
        val fragmentTransactionConfirmationLl: LinearLayout? = null,
        val labelsContainer: LinearLayout? = null
    ) : Serializable {

        companion object {

            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // A null binding or root yields the empty holder. Otherwise each id is looked up
                // under root and becomes null if it is missing or is not a LinearLayout.
                return if (viewDataBinding?.root == null) {
                    BindingManager()
                } else {
                    val root = viewDataBinding.root
                    // The arguments are named, so listing them in a different order from the
                    // constructor has no effect.
                    BindingManager(
                        labelsContainer = root.findViewById<View>(R.id.labelsContainer) as? LinearLayout,
                        fragmentTransactionConfirmationLl = root.findViewById<View>(R.id.fragmentTransactionConfirmationLl) as? LinearLayout
                    )
                }
            }
        }
    }
}
