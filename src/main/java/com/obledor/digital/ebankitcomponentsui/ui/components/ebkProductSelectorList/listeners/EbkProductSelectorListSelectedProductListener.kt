/*
 * Defines callbacks fired when one product, its extra options, or several products are chosen in a
 * product selector list, each optionally given the selected group and product lists as context. An
 * instance may hold a ComponentActivity, but parcelling keeps none of its state.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.listeners

import android.os.Parcel
import android.os.Parcelable

import androidx.activity.ComponentActivity

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItemAvailableAction
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.objects.EbkSelectorData

import java.io.Serializable

open class EbkProductSelectorListSelectedProductListener(protected val componentActivity: ComponentActivity?) : Serializable, Parcelable {

    /**
     * Used by the CREATOR when unparcelling; componentActivity is always null here because
     * writeToParcel stores nothing.
     */
    constructor(parcel: Parcel) : this(componentActivity = null) {

    }

    open fun selectedProduct(
        ebkProductItem: EbkProductItem?,
        groupSelected: EbkSelectorData? = null,
        products: MutableList<EbkProductItem>? = null
    ) {

    }

    /**
     * availableActions has no default, so callers must always pass it, unlike the nullable context
     * arguments before it.
     */
    open fun selectedProductMoreOptions(
        ebkProductItem: EbkProductItem?,
        groupSelected: EbkSelectorData? = null,
        allNewProducts: MutableList<EbkProductItem>? = null,
        availableActions: List<EbkProductItemAvailableAction>
    ) {

    }

    open fun selectedProducts(
        listProducts: MutableList<EbkProductItem>,
        groupSelected: EbkSelectorData? = null,
        allNewProducts: List<EbkProductItem>? = null
    ) {

    }

    /**
     * Writes no fields, so an unparcelled copy cannot recover the activity or any other state of
     * the original.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EbkProductSelectorListSelectedProductListener> {
        override fun createFromParcel(parcel: Parcel): EbkProductSelectorListSelectedProductListener {
            return EbkProductSelectorListSelectedProductListener(parcel)
        }

        override fun newArray(size: Int): Array<EbkProductSelectorListSelectedProductListener?> {
            return arrayOfNulls(size)
        }
    }

}
