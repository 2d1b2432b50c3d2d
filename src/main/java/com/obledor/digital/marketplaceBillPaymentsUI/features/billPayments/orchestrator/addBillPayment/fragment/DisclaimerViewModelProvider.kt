/*
 * Hands out, as a no-argument function, the DisclaimerViewModel that Koin ties to the given
 * FragmentActivity. Repeated calls for one activity therefore reach that activity's ViewModel
 * rather than a new one each time.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerViewModel
import org.koin.androidx.viewmodel.ext.android.viewModelForClass

class DisclaimerViewModelProvider(
    private val activity: FragmentActivity
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // The delegate is a local lazy, so the lookup happens only when viewModel is read on
        // return.
        val viewModel: DisclaimerViewModel by activity.viewModelForClass(
            DisclaimerViewModel::class
        )
        return viewModel
    }
}
