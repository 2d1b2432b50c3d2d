/*
 * On done, resets the send-money and remittance-details view models obtained with the activity as
 * owner, so a later send or request starts empty. It then calls the parent's done handling last.
 */
package com.obledor.digital.marketplaceetransfersui.features.transaction.steps.conclusion

import com.obledor.digital.marketplacebaseui.transaction.steps.conclusion.UnfoldableGenericEndFragment
import com.obledor.digital.marketplacebaseui.utils.MarketplaceUIComponentsUtils
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.RemittanceDetailsViewModel
import com.obledor.digital.marketplaceetransfersui.features.sendMoney.fragment.SendMoneyViewModel

class UnfoldableSendAndRequestMoneyConclusionScreen : UnfoldableGenericEndFragment() {
    private val marketplaceUtils = MarketplaceUIComponentsUtils()

    override fun onDoneButtonClicked() {
        marketplaceUtils.instantiateViewModel<SendMoneyViewModel>(requireActivity()).apply {
            clearViewModelData()
            // Contact details are cleared to null on their own, apart from clearViewModelData.
            setContactDetails(null)
        }

        (marketplaceUtils.instantiateViewModel<RemittanceDetailsViewModel>(requireActivity())).apply {
            clearViewModel()
        }

        super.onDoneButtonClicked()
    }

}
