package com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.util

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import java.io.Serializable

/**
 * Represents a list of picker items.
 * It can be either a simple list or a map where the key is a group label and the value
 * is a list of picker items.
 */
sealed class EbkPickerListItems : Serializable, Parcelable {

    /**
     * Represents a simple list of picker items.
     * @param items The list of picker items.
     */
    data class SingleList(val items: List<EbkPickerViewItem>) : EbkPickerListItems() {
        /**
         * A null list in the parcel is read back as an empty list.
         */
        constructor(parcel: Parcel) : this(
            parcel.createTypedArrayList(EbkPickerViewItem.CREATOR).orEmpty()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeTypedList(items)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<SingleList> {
            override fun createFromParcel(parcel: Parcel): SingleList = SingleList(parcel)
            override fun newArray(size: Int): Array<SingleList?> = arrayOfNulls(size)
        }
    }

    /**
     * Represents a map of picker items where the key is a group label and the value is a list of picker items.
     * @param sectionedItems The map of picker items.
     */
    data class SectionedList(val sectionedItems: HashMap<String, List<EbkPickerViewItem>>) :
        EbkPickerListItems() {
        constructor(parcel: Parcel) : this(
            parcel.run {
                // Reads must mirror writeToParcel: the entry count first, then one key and one
                // item list per entry.
                val size = readInt() // Read length of HashMap
                HashMap<String, List<EbkPickerViewItem>>(size).apply {
                    repeat(size) {
                        // A null key is read back as an empty string and a null list as an empty
                        // list.
                        val key = readString().orEmpty()
                        val value = createTypedArrayList(EbkPickerViewItem.CREATOR) ?: ArrayList()
                        put(key, value)
                    }
                }
            }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The count goes first so the reader knows how many key and list pairs follow.
            parcel.writeInt(sectionedItems.size)
            sectionedItems.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeTypedList(value)
            }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<SectionedList> {
            override fun createFromParcel(parcel: Parcel): SectionedList = SectionedList(parcel)
            override fun newArray(size: Int): Array<SectionedList?> = arrayOfNulls(size)
        }
    }
}
