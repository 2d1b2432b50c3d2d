/*
 * Supplies the RemittanceDetailsViewModel from Koin, scoped to the given activity, reading the
 * lazy result immediately on each invoke; it resolves the same class and scope as the
 * favourites-selector provider.
 */
package com.obledor.digital.marketplaceetransfersui.features.requestMoney.orchestrator.fragment

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.RemittanceDetailsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModelForClass

class OnCancelRemittanceDetailsViewModelProvider(private val activity: FragmentActivity) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        return activity.viewModelForClass(RemittanceDetailsViewModel::class).value
    }
}
