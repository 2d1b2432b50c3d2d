/*
 * An item shown in a bottom sheet, holding a code, label, accessibility text, an optional tag, an
 * enabled flag and an optional icon resource id. It is also Parcelable. writeToParcel and the
 * Parcel constructor handle the fields in the same fixed order, so any field added to one must be
 * added to the other at the same position. equals and hashCode cover all six fields.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkBottomSheet.model

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import java.io.Serializable

open class EbkBottomSheetItem(
    val code: String,
    val label: String,
    val accessibility: String,
    val mTag: Any? = null,
    val enabled: Boolean = true,
    val iconResource: Int? = null
): Serializable, Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. Each string passes through
     * toDisplay to get the non-null String the primary constructor needs. The icon uses a safe
     * cast, so a stored null stays null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toDisplay(),
        parcel.readString().toDisplay(),
        parcel.readString().toDisplay(),
        parcel.readValue(Serializable::class.java.classLoader),
        parcel.readByte() != 0.toByte(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    ) {
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares runtime classes rather than using is, so an instance of a subclass never equals
        // a base item, even with identical fields.
        if (javaClass != other?.javaClass) return false

        other as EbkBottomSheetItem

        if (code != other.code) return false
        if (label != other.label) return false
        if (accessibility != other.accessibility) return false
        if (mTag != other.mTag) return false
        if (enabled != other.enabled) return false
        if (iconResource != other.iconResource) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, so equal items hash alike; a null tag and a null icon
        // each add 0.
        var result = code.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + accessibility.hashCode()
        result = 31 * result + (mTag?.hashCode() ?: 0)
        result = 31 * result + enabled.hashCode()
        result = 31 * result + (iconResource ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(label)
        parcel.writeString(accessibility)
        // writeValue records a type marker with the value, so mTag must be a type Parcel can
        // marshal, such as a Serializable.
        parcel.writeValue(mTag)
        // Stored as one byte; the reader treats any nonzero byte as true.
        parcel.writeByte(if (enabled) 1 else 0)
        parcel.writeValue(iconResource)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that it compiles to the static CREATOR field Android looks
     * up when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<EbkBottomSheetItem> {
        override fun createFromParcel(parcel: Parcel): EbkBottomSheetItem {
            return EbkBottomSheetItem(parcel)
        }

        override fun newArray(size: Int): Array<EbkBottomSheetItem?> {
            return arrayOfNulls(size)
        }
    }
}
