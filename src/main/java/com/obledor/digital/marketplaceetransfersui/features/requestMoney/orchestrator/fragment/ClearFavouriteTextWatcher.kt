/*
 * Clears the selected favourite once the watched text differs from the value it held when the
 * watcher was created.
 */
package com.obledor.digital.marketplaceetransfersui.features.requestMoney.orchestrator.fragment

import android.text.Editable
import android.text.TextWatcher

internal class ClearFavouriteTextWatcher(oldValue: String,fragment: RequestMoneyInputFormFragment): TextWatcher {

    private val oldValue: String
    private val fragment: RequestMoneyInputFormFragment

    init {
        this.oldValue = oldValue
        this.fragment = fragment
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Runs after every edit, so clearFavourite can fire repeatedly; a null edit, or text equal to
     * oldValue, leaves the favourite alone.
     */
    override fun afterTextChanged(edit: Editable?) {
        if (edit != null && edit.toString() != oldValue) {
            fragment.clearFavourite()
        }
    }
}
