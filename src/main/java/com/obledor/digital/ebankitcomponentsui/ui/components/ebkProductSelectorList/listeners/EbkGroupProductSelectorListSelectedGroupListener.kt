/*
 * Provides an overridable callback that maps a selected group to products filed under header
 * strings. The callback is Parcelable and Serializable but holds no state of its own.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.listeners

import android.os.Parcel
import android.os.Parcelable

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.objects.EbkSelectorData

import java.io.Serializable

open class EbkGroupProductSelectorListSelectedGroupListener() : Serializable, Parcelable {

    constructor(parcel: Parcel) : this() {

    }

    /**
     * Returns null unless a subclass overrides it; a LinkedHashMap result keeps the headers in
     * insertion order.
     */
    open fun onGroupSelected(group: EbkSelectorData?): LinkedHashMap<String, MutableList<EbkProductItem>>? {
        return null
    }

    /**
     * Writes nothing, so the Parcel constructor reads nothing and this CREATOR just returns a
     * fresh instance of this class.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EbkGroupProductSelectorListSelectedGroupListener> {
        override fun createFromParcel(parcel: Parcel): EbkGroupProductSelectorListSelectedGroupListener {
            return EbkGroupProductSelectorListSelectedGroupListener(parcel)
        }

        override fun newArray(size: Int): Array<EbkGroupProductSelectorListSelectedGroupListener?> {
            return arrayOfNulls(size)
        }
    }

}
