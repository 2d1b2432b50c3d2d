/*
 * Holds one list row's data: up to four text labels with optional appearance ints, an icon, and
 * bottom-sheet options. It moves through Android's Parcel using the Parcel constructor,
 * writeToParcel and the CREATOR companion, which must agree on field order. Equality and hashing
 * look only at the second label, the id and the options list.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkItemWithIconAndBottomSheetOptions.model

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkBottomSheet.model.EbkBottomSheetItem
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import java.io.Serializable

/**
 * Only secondLabelText is required, and every other value defaults to null. The class is open, but
 * equals compares javaClass, so a subclass instance never equals a base instance with the same
 * values.
 */
open class EbkListWithIconAndBottomSheetOptionsItem(
    val secondLabelText: String,
    val id: String? = null,
    val firstLabelText: String? = null,
    val firstLabelTextAppearance: Int? = null,
    val secondLabelTextAppearance: Int? = null,
    val thirdLabelText: String? = null,
    val thirdLabelTextAppearance: Int? = null,
    val fourthLabelText: String?= null,
    val fourthLabelTextAppearance: Int?= null,
    val userIcon: Int? = null,
    val moreOptions: List<EbkBottomSheetItem>? = null,
    val moreOptionsIcon: Int? = null,
    val itemAccessibilityText: String? = null,
    val moreOptionsAccessibilityText: String? = null,
    val userIconAccessibilityText: String? = null
) : Serializable, Parcelable {
    /**
     * Reads values in exactly the order writeToParcel wrote them. Nullable Ints go through
     * readValue, so a written null comes back as null. The first string passes through toDisplay
     * to yield the non-null String the primary constructor needs.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toDisplay(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.createTypedArrayList(EbkBottomSheetItem.CREATOR),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * A new field must be written here and read at the same position in the Parcel constructor, or
     * every later value is read into the wrong parameter.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(secondLabelText)
        parcel.writeString(id)
        parcel.writeString(firstLabelText)
        parcel.writeValue(firstLabelTextAppearance)
        parcel.writeValue(secondLabelTextAppearance)
        parcel.writeString(thirdLabelText)
        parcel.writeValue(thirdLabelTextAppearance)
        parcel.writeString(fourthLabelText)
        parcel.writeValue(fourthLabelTextAppearance)
        parcel.writeValue(userIcon)
        parcel.writeTypedList(moreOptions)
        parcel.writeValue(moreOptionsIcon)
        parcel.writeString(itemAccessibilityText)
        parcel.writeString(moreOptionsAccessibilityText)
        parcel.writeString(userIconAccessibilityText)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two items whose labels other than the second, icons or accessibility texts differ still
     * count as equal when these three fields match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EbkListWithIconAndBottomSheetOptionsItem

        if (secondLabelText != other.secondLabelText) return false
        if (id != other.id) return false
        if (moreOptions != other.moreOptions) return false

        return true
    }

    /**
     * Uses the same three fields as equals, so equal items hash alike. With id and moreOptions
     * null, the result is 961 times the hash of secondLabelText.
     */
    override fun hashCode(): Int {
        var result = secondLabelText.hashCode()
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (moreOptions?.hashCode() ?: 0)
        return result
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field the Parcelable contract looks
     * up. newArray returns an all-null array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<EbkListWithIconAndBottomSheetOptionsItem> {
        override fun createFromParcel(parcel: Parcel): EbkListWithIconAndBottomSheetOptionsItem {
            return EbkListWithIconAndBottomSheetOptionsItem(parcel)
        }

        override fun newArray(size: Int): Array<EbkListWithIconAndBottomSheetOptionsItem?> {
            return arrayOfNulls(size)
        }
    }
}
