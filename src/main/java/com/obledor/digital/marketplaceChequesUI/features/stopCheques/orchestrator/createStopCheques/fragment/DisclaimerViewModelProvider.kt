/*
 * Returns the DisclaimerViewModel scoped to the given activity each time it is invoked, by
 * resolving Koin's lazy viewModelForClass at call time.
 */
package com.obledor.digital.marketplaceChequesUI.features.stopCheques.orchestrator.createStopCheques.fragment

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerViewModel
import org.koin.androidx.viewmodel.ext.android.viewModelForClass

class DisclaimerViewModelProvider(private val activity: FragmentActivity): () -> ViewModel {
    override fun invoke(): ViewModel {
        return activity.viewModelForClass(DisclaimerViewModel::class).value
    }
}
