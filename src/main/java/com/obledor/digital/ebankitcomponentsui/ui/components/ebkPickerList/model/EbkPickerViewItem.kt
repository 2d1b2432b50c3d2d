/*
 * Models one selectable picker entry: labels, an icon as Base64 text or a resource int, selection,
 * enabled and visibility flags, and an arbitrary tag. The Parcel constructor, writeToParcel and
 * the CREATOR companion must agree on field order, and copy duplicates an entry. The companion
 * also turns a JSON array into a list of entries through Gson.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.google.gson.GsonBuilder
import com.google.gson.InstanceCreator
import com.google.gson.reflect.TypeToken
import java.io.Serializable

/**
 * Only id and label1 are required. groupLabel, mIconBase64 and the flags are var and feed equals
 * and hashCode, so changing one while the item is a key in a hash-based set or map leaves it under
 * its old hash.
 */
open class EbkPickerViewItem(
    val id: Int,
    val label1: String,
    val label2: String? = null,
    val label3: String? = null,
    val rightLabel: String? = null,
    var groupLabel: String? = null,
    val itemContentDescription: String? = null,
    var mIconBase64: String? = null,
    val iconResource: Int? = null,
    var isSelected: Boolean = false,
    var isEnable: Boolean = true,
    var isVisible: Boolean = true,
    val keepLabelsSpace: Boolean = false,
    val tag: Any? = null,
    var isToUseInitialsIcon: Boolean = false
) : Serializable, Parcelable {
    /**
     * Mirrors writeToParcel field by field. Any nonzero byte reads back as true, and the tag is
     * read with readValue using the Serializable class loader.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString().toDisplay(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readValue(Serializable::class.java.classLoader),
        parcel.readByte() != 0.toByte()
    )

    /**
     * Builds a new base EbkPickerViewItem from the current values, even when called on a subclass.
     * Flipping isSelected on the copy leaves the original unchanged, while the same tag object is
     * shared by both.
     */
    fun copy() = EbkPickerViewItem(
        id,
        label1,
        label2,
        label3,
        rightLabel,
        groupLabel,
        itemContentDescription,
        mIconBase64,
        iconResource,
        isSelected,
        isEnable,
        isVisible,
        keepLabelsSpace,
        tag,
        isToUseInitialsIcon
    )

    /**
     * Compares every constructor value, so two entries with the same id but different selection
     * state are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EbkPickerViewItem

        if (id != other.id) return false
        if (label1 != other.label1) return false
        if (label2 != other.label2) return false
        if (label3 != other.label3) return false
        if (rightLabel != other.rightLabel) return false
        if (groupLabel != other.groupLabel) return false
        if (itemContentDescription != other.itemContentDescription) return false
        if (mIconBase64 != other.mIconBase64) return false
        if (iconResource != other.iconResource) return false
        if (isSelected != other.isSelected) return false
        if (isEnable != other.isEnable) return false
        if (isVisible != other.isVisible) return false
        if (keepLabelsSpace != other.keepLabelsSpace) return false
        if (tag != other.tag) return false

        return isToUseInitialsIcon == other.isToUseInitialsIcon
    }

    /**
     * Mixes the same fields as equals in the same order. For example, id 2 contributes 62 before
     * the label1 hash is added.
     */
    override fun hashCode(): Int {
        var result = id * 31 + label1.hashCode()
        result = 31 * result + (label2?.hashCode() ?: 0)
        result = 31 * result + (label3?.hashCode() ?: 0)
        result = 31 * result + (rightLabel?.hashCode() ?: 0)
        result = 31 * result + (groupLabel?.hashCode() ?: 0)
        result = 31 * result + (itemContentDescription?.hashCode() ?: 0)
        result = 31 * result + (mIconBase64?.hashCode() ?: 0)
        result = 31 * result + (iconResource?.hashCode() ?: 0)
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + isEnable.hashCode()
        result = 31 * result + isVisible.hashCode()
        result = 31 * result + keepLabelsSpace.hashCode()
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + isToUseInitialsIcon.hashCode()
        return result
    }

    /**
     * Booleans go out as single bytes, 1 or 0. The tag goes through writeValue, so it must be a
     * type Parcel can write or this call throws.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(label1)
        parcel.writeString(label2)
        parcel.writeString(label3)
        parcel.writeString(rightLabel)
        parcel.writeString(groupLabel)
        parcel.writeString(itemContentDescription)
        parcel.writeString(mIconBase64)
        parcel.writeValue(iconResource)
        parcel.writeByte(if (isSelected) 1 else 0)
        parcel.writeByte(if (isEnable) 1 else 0)
        parcel.writeByte(if (isVisible) 1 else 0)
        parcel.writeByte(if (keepLabelsSpace) 1 else 0)
        parcel.writeValue(tag)
        parcel.writeByte(if (isToUseInitialsIcon) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EbkPickerViewItem> {
        override fun createFromParcel(parcel: Parcel): EbkPickerViewItem {
            return EbkPickerViewItem(parcel)
        }

        override fun newArray(size: Int): Array<EbkPickerViewItem?> {
            return arrayOfNulls(size)
        }

        /**
         * Returns an empty list for null, an empty string or the literal text null. Any other text
         * is parsed as a JSON array of entries.
         */
        fun String?.getListOfEbkPickerViewItemFromJson(): List<EbkPickerViewItem> {
            val jsonString = this
            return if (jsonString == null || jsonString == "" || jsonString == "null") {
                listOf()
            } else {
                // The TypeToken keeps the List element type, which erasure would drop from a plain
                // class literal.
                val listType = object : TypeToken<List<EbkPickerViewItem>>() {}.type
                // The InstanceCreator supplies EbkPickerViewItem(0, "") because the class has no
                // no-argument constructor, and Gson then sets only the fields present in the JSON.
                // So [{"id":5,"label1":"A"}] gives id 5 and label1 A, with isEnable and isVisible
                // true and the other fields at their defaults.
                val list: List<EbkPickerViewItem> = GsonBuilder()
                    .registerTypeAdapter(
                        EbkPickerViewItem::class.java,
                        InstanceCreator<EbkPickerViewItem> { EbkPickerViewItem(0, "") }
                    )
                    .create()
                    .fromJson(jsonString, listType)
                list
            }
        }
    }
}
