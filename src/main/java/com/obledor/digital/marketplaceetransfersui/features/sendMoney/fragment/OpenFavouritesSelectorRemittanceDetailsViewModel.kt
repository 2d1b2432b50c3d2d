/*
 * Supplies, on each call, the RemittanceDetailsViewModel that Koin resolves for the held activity,
 * for use where a no-argument factory function is expected.
 */
package com.obledor.digital.marketplaceetransfersui.features.sendMoney.fragment

import androidx.fragment.app.FragmentActivity
import com.obledor.digital.marketplaceetransfersui.components.remittanceDetails.RemittanceDetailsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModelForClass

private class OpenFavouritesSelectorRemittanceDetailsViewModel(private val activity: FragmentActivity) :
  Function0<RemittanceDetailsViewModel> {
  override fun invoke(): RemittanceDetailsViewModel {
    // Reading value resolves the lazy immediately.
    return activity.viewModelForClass(RemittanceDetailsViewModel::class)
      .value
  }

}
