/*
 * Supplies, on each call, the DisclaimerViewModel that Koin resolves for the held activity, acting
 * as a no-argument factory function.
 */
package com.obledor.digital.marketplaceetransfersui.features.sendMoney.fragment

import androidx.fragment.app.FragmentActivity
import com.obledor.digital.marketplacebaseui.disclaimers.DisclaimerViewModel
import org.koin.androidx.viewmodel.ext.android.viewModelForClass

private class DisclaimerViewModelProvider(private val activity: FragmentActivity) :
  Function0<DisclaimerViewModel> {
  override fun invoke(): DisclaimerViewModel {
    // Reading value resolves the lazy immediately.
    return activity.viewModelForClass(DisclaimerViewModel::class)
      .value
  }

}
