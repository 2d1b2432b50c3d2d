/*
 * Clears the fragment's selected favourite once an edited text field no longer matches the value
 * it held when this watcher was created.
 */
package com.obledor.digital.marketplaceetransfersui.features.sendMoney.fragment

import android.text.Editable
import android.text.TextWatcher

internal class ClearFavouriteTextWatcher(
  private val oldValue: String, private val fragment: SendMoneyFragment
) : TextWatcher {
  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
  }

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
  }

  override fun afterTextChanged(editable: Editable?) {
    // Text equal to oldValue, such as setting the same value again, leaves the favourite
    // untouched.
    if (editable != null && editable.toString() != oldValue) {
      fragment.clearFavourite()
    }
  }
}
