/*
 * Builds the disclaimer areas shown on a generic transaction's conclusion page. getAreasToShow
 * reads the current disclaimer list from an activity-scoped DisclaimerViewModel. For each
 * disclaimer it adds at most one top area and one bottom area, preferring the conclusion text over
 * the global one. Top areas go into the parent fragment's feedback container. Bottom areas go into
 * the end page's campaign layout, with a 32dp top margin, constrained above the buttons. The
 * result keeps the disclaimers' order, with each disclaimer's top area before its bottom area.
 */
package com.obledor.digital.marketplacebaseui.transaction.genericSteps.conclusion

import androidx.constraintlayout.widget.ConstraintLayout

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentTransactionGenericEndPageBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.steps.generic.GenericEndAdditionalInfo
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.steps.generic.TransactionGenericEndFragment
import com.obledor.digital.ebankitcoreui.components.base.objects.AreaPosition
import com.obledor.digital.ebankitcoreui.components.base.objects.FragmentArea
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerComponent
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerViewModel
import com.obledor.digital.marketplacebaseui.disclaimers.navigation.DisclaimerObject
import com.obledor.digital.marketplacebaseui.utils.MarketplaceUIComponentsUtils

open class ConclusionFragment : TransactionGenericEndFragment() {
    /**
     * Used only to obtain the shared DisclaimerViewModel.
     */
    private val marketplaceUtils: MarketplaceUIComponentsUtils = MarketplaceUIComponentsUtils()

    /**
     * Must run while the fragment is attached, because requireActivity throws otherwise and the
     * margin lines dereference context with !!. A null disclaimer list, or disclaimers with no
     * texts set, yield an empty list.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getAreasToShow(
            body: BaseBody?,
            additionalInfo: GenericEndAdditionalInfo?
    ): List<FragmentArea> {
        val vm = marketplaceUtils.instantiateViewModel<DisclaimerViewModel>(requireActivity())
        // The cast checks only that the value is a List or null, not the type of its elements,
        // hence the suppression.
        val disclaimers = vm.getDisclaimerData().value as List<DisclaimerObject>?
        val res = mutableListOf<FragmentArea>()

        if (disclaimers != null) {
            for (disclaimer: DisclaimerObject in disclaimers) {
                // Example: if conclusionTop is null and globalTop is set, one top area is built
                // from globalTop. If conclusionTop is set, globalTop is ignored.
                if (disclaimer.conclusionTop != null) {
                    val area = FragmentArea(
                            AreaPosition.BOTTOM,
                            DisclaimerComponent.newInstance(disclaimer.conclusionTop) ,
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

                // This cast runs once per disclaimer. It fails if contentBinding is null or of
                // another binding type, and is needed to reach transactionEndMenuCampaignLayout.
                val binding: FragmentTransactionGenericEndPageBinding =
                        contentBinding as FragmentTransactionGenericEndPageBinding
                if (disclaimer.conclusionBottom != null) {
                    // Worked margin: at density 2.75, 32 * 2.75 + 0.5 = 88.5, which toInt
                    // truncates to 88px. Adding 0.5 first rounds to the nearest pixel.
                    val areaLayoutParams: ConstraintLayout.LayoutParams =
                            ConstraintLayout.LayoutParams(
                                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                            )
                    // 32dp converted to pixels
                    areaLayoutParams.topMargin = (32 * (context?.getResources()?.displayMetrics?.density!!) + 0.5f).toInt()
                    // Pins the disclaimer's bottom edge to the top of buttonsLayout, so it sits
                    // above the buttons.
                    areaLayoutParams.bottomToTop = R.id.buttonsLayout
                    val area = FragmentArea(
                            AreaPosition.BOTTOM,
                            DisclaimerComponent.newInstance(disclaimer.conclusionBottom) ,
                            areaLayoutParams,
                            binding.transactionEndMenuCampaignLayout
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
                    // Same placement as the conclusionBottom branch; only the text source differs.
                    val area = FragmentArea(
                            AreaPosition.BOTTOM,
                            DisclaimerComponent.newInstance(disclaimer.globalBottom) ,
                            areaLayoutParams,
                            binding.transactionEndMenuCampaignLayout
                    )
                    res.add(area)
                }
            }
        }
        return res
    }
}
