/*
 * Shows a transaction confirmation step that fills a labels container with the source account, the
 * target account and the grouped detail sections from the view model's confirmation data. It also
 * builds disclaimer areas for the host screen. onCreateView inflates the page binding and builds
 * the binding manager before handing off to the base class. setupUI then draws into the container
 * that the manager found. areasToShow reads the disclaimer list from a DisclaimerViewModel scoped
 * to the activity, so all fragments of that activity share the same list.
 */
package com.obledor.digital.marketplacebaseui.transaction.steps.confirmation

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
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.steps.confirmation.TransactionConfirmationFragment
import com.obledor.digital.ebankitcoreui.components.base.objects.AreaPosition
import com.obledor.digital.ebankitcoreui.components.base.objects.FragmentArea
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.marketplacebaseui.R
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerComponent
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerViewModel
import com.obledor.digital.marketplacebaseui.transaction.steps.util.TransactionUnfoldableDetailsViewUtils
import com.obledor.digital.marketplacebaseui.utils.MarketplaceUIComponentsUtils
import org.koin.androidx.viewmodel.ext.android.viewModelForClass
import java.io.Serializable

open class UnfoldableConfirmationFragment :
    OrchestratorStepBaseFragment<BaseBody, UnfoldableConfirmationPageAdditionalInfo, UnfoldableConfirmationViewModel.TransactionUnfoldableConfirmationData, UnfoldableConfirmationViewModel>(UnfoldableConfirmationViewModel::class) {

    /**
     * Assigned only in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentTransactionConfirmationPageBinding
    /**
     * Holds the views looked up by id from the inflated page; setupUI reads its labelsContainer.
     */
    private lateinit var bindingManager: TransactionConfirmationFragment.BindingManager

    override val bodyClass: Class<BaseBody> = BaseBody::class.java
    override val additionalInfoClass: Class<UnfoldableConfirmationPageAdditionalInfo> = UnfoldableConfirmationPageAdditionalInfo::class.java

    /**
     * Reads the lateinit binding on each call, so it is only valid after onCreateView has assigned
     * it.
     */
    override val contentBinding: ViewDataBinding? get() = binding

    private val marketplaceUtils = MarketplaceUIComponentsUtils()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_transaction_confirmation_page,
            container,
            false
        )
        // Must follow the inflate above, because bind reads contentBinding; any view id that is
        // not found leaves that field null rather than failing.
        bindingManager = TransactionConfirmationFragment.BindingManager.bind(contentBinding)
        // The base class runs only after binding and bindingManager are ready, so anything it does
        // with contentBinding sees the inflated page.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Always reports valid, so this step never blocks on its own data.
     */
    override fun validateData(): Boolean {
        return true
    }

    /**
     * Fills the same container three times, in the order source, target, sections; if
     * labelsContainer is null, all three calls are skipped.
     */
    override fun setupUI(body: UnfoldableConfirmationViewModel.TransactionUnfoldableConfirmationData) {

        bindingManager.labelsContainer?.let {
            TransactionUnfoldableDetailsViewUtils.setupSourceAccount(
                body.source,
                layoutInflater,
                it,
                requireContext()
            )
        }

        bindingManager.labelsContainer?.let {
            TransactionUnfoldableDetailsViewUtils.setupTargetAccount(
                body.target,
                layoutInflater,
                it,
                requireContext()
            )
        }

        bindingManager.labelsContainer?.let {
            TransactionUnfoldableDetailsViewUtils.setupSections(
                body.sections,
                layoutInflater,
                it,
                requireContext()
            )
        }
    }

    /**
     * Recomputed on each read; if the disclaimer data is null, the result is an empty list. Each
     * disclaimer gives at most one top area and at most one bottom area. For example, a disclaimer
     * with only globalTop and confirmationBottom set yields two areas, one built from each of
     * those two fields.
     */
    override val areasToShow: List<FragmentArea> get() {
        return requireActivity().viewModelForClass(DisclaimerViewModel::class).value.disclaimerData.value
            ?.let { disclaimers ->
                buildList {
                    disclaimers.forEach {
                        // The confirmation-specific top text wins over the global one; the global
                        // one is used only when confirmationTop is null. The area goes into the
                        // parent's feedbackContainerLayout, which may be null.
                        if (it.confirmationTop != null)
                            add(
                                FragmentArea(
                                    position = AreaPosition.BOTTOM,
                                    fragment = DisclaimerComponent.newInstance(it.confirmationTop),
                                    viewToAddArea = parentBaseFragment.binding?.feedbackContainerLayout)
                            )
                        else if (it.globalTop != null)
                            add(
                                FragmentArea(
                                    position = AreaPosition.BOTTOM,
                                    fragment = DisclaimerComponent.newInstance(it.globalTop),
                                    viewToAddArea = parentBaseFragment.binding?.feedbackContainerLayout)
                            )

                        // The same preference applies to the bottom slot: confirmationBottom
                        // first, then globalBottom.
                        if (it.confirmationBottom != null) {
                            add(FragmentArea(
                                position = AreaPosition.BOTTOM,
                                fragment = DisclaimerComponent.newInstance(it.confirmationBottom),
                                groupParams = ConstraintLayout.LayoutParams(
                                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                                ).apply {
                                    // LayoutParams margins are in pixels, so this is 100 px, not
                                    // 100 dp.
                                    topMargin = 100
                                    // Anchors the disclaimer's bottom edge to the top of
                                    // buttonsLayout, so it sits just above the buttons.
                                    bottomToTop = R.id.buttonsLayout
                                }))
                        } else if (it.globalBottom != null) {
                            add(FragmentArea(
                                position = AreaPosition.BOTTOM,
                                fragment = DisclaimerComponent.newInstance(it.globalBottom),
                                groupParams = ConstraintLayout.LayoutParams(
                                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                                ).apply {
                                    topMargin = 100
                                    bottomToTop = R.id.buttonsLayout
                                }))
                        }
                    }
                }
            } ?: emptyList()
    }

    /**
     * Looks up the page's two LinearLayouts by id.
     */
    class BindingManager(
        val fragmentTransactionConfirmationLl: LinearLayout? = null,
        val labelsContainer: LinearLayout? = null
    ) : Serializable {
        companion object {
            /**
             * If the binding is null, or a view is missing or is not a LinearLayout, the safe cast
             * turns that field into null instead of throwing.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager = BindingManager(
                fragmentTransactionConfirmationLl = viewDataBinding?.root?.findViewById<View>(R.id.fragmentTransactionConfirmationLl) as? LinearLayout,
                labelsContainer = viewDataBinding?.root?.findViewById<View>(R.id.labelsContainer) as? LinearLayout
            )
        }
    }

}
