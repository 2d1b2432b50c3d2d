/*
 * Resolves the DisclaimerViewModel through Koin, scoped to the given activity, so fragments of
 * that activity share one instance; the lazy result is read at once on each invoke.
 */
package com.obledor.digital.marketplaceetransfersui.features.requestMoney.orchestrator.fragment

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerViewModel
import org.koin.androidx.viewmodel.ext.android.viewModelForClass

class DisclaimerViewModelProvider(private val activity: FragmentActivity) : Function0<ViewModel> {
    override fun invoke(): DisclaimerViewModel {
        return activity.viewModelForClass(DisclaimerViewModel::class).value
    }
}
