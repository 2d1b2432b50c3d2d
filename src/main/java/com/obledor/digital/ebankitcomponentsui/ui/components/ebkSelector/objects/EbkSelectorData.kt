/*
 * Holds one selector entry: a label, a description, three possible icon sources, an opaque tag and
 * an initials-icon flag. It can be written to a Parcel and rebuilt from one. writeToParcel writes
 * the fields in a fixed order, and the Parcel constructor must read them back in exactly that
 * order.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.objects

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

class EbkSelectorData(
    var label: String?,
    var description: String? = null,
    var iconDrawable: Drawable? = null,
    var iconResourceId: Int? = null,
    var iconBase64: String? = null,
    var tag: Any? = null,
    var isToUseInitialsIcon: Boolean = false,
) : Serializable, Parcelable {
    /**
     * Reads the fields in writeToParcel's order. iconDrawable is never written, so after
     * unparceling it is always null, and only iconResourceId or iconBase64 can bring the icon
     * back.
     */
    constructor (parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        null,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Serializable::class.java.classLoader),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(description)
        parcel.writeValue(iconResourceId)
        parcel.writeString(iconBase64)
        parcel.writeValue(tag)
        // The Boolean goes out as the byte 1 or 0, and the constructor reads any nonzero byte as
        // true.
        parcel.writeByte(if (isToUseInitialsIcon) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EbkSelectorData> {
        override fun createFromParcel(parcel: Parcel): EbkSelectorData {
            return EbkSelectorData(parcel)
        }

        override fun newArray(size: Int): Array<EbkSelectorData?> {
            return arrayOfNulls(size)
        }
    }
}
