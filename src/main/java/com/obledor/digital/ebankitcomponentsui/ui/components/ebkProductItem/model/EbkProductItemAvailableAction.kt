/*
 * Describes one action offered on a product item: a code, label, accessibility text, enabled flag
 * and optional icon, internal id and product type. Actions pass between components as Parcelables,
 * and equals and hashCode cover every field, so actions compare by value.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import java.io.Serializable

class EbkProductItemAvailableAction(
    val code: String,
    val label: String,
    val accessibility: String,
    val isEnabled: Boolean,
    val icon: String? = null,
    val internalId: String? = null,
    val productTypeId: Int? = null
) : Serializable, Parcelable {
    /**
     * Reads in the same order writeToParcel writes, and each string passes through toDisplay.
     * productTypeId always comes back as an Int, so a null written as 0 returns as 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toDisplay(),
        parcel.readString().toDisplay(),
        parcel.readString().toDisplay(),
        parcel.readByte() != 0.toByte(),
        parcel.readString().toDisplay(),
        parcel.readString().toDisplay(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(label)
        parcel.writeString(accessibility)
        parcel.writeByte(if (isEnabled) 1 else 0)
        parcel.writeString(icon)
        parcel.writeString(internalId)
        parcel.writeInt(productTypeId ?: 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Value equality over all seven fields. An action whose productTypeId is null differs from one
     * with 0, though both hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EbkProductItemAvailableAction

        if (code != other.code) return false
        if (label != other.label) return false
        if (accessibility != other.accessibility) return false
        if (isEnabled != other.isEnabled) return false
        if (icon != other.icon) return false
        if (internalId != other.internalId) return false
        if (productTypeId != other.productTypeId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + accessibility.hashCode()
        result = 31 * result + isEnabled.hashCode()
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (internalId?.hashCode() ?: 0)
        result = 31 * result + (productTypeId ?: 0)
        return result
    }


    companion object CREATOR : Parcelable.Creator<EbkProductItemAvailableAction> {
        override fun createFromParcel(parcel: Parcel): EbkProductItemAvailableAction {
            return EbkProductItemAvailableAction(parcel)
        }

        override fun newArray(size: Int): Array<EbkProductItemAvailableAction?> {
            return arrayOfNulls(size)
        }
    }
}
