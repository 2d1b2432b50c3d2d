/*
 * Models one product row shown by the product item view. It holds labels, actions, flags and
 * display settings, plus a selection state that changes only through toggleIsSelected, select and
 * deselect. Items pass between Android components as Parcelables, so writeToParcel and the Parcel
 * constructor must keep the same field order. The companion's String extensions build items from
 * JSON through Gson, with EbkProductItemDeserializer creating each item. Equality and hashing use
 * only mTag, selection and headerTitleId.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model

import android.os.Parcel
import android.os.Parcelable
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.EbkProductItemView
import com.obledor.digital.ebankitcomponentsui.ui.utils.EbkProductItemDeserializer
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import java.text.DecimalFormat
import java.util.Locale

class EbkProductItem(
    val productLabels: List<ProductLabel>,
    val accessibility: String,
    val currencySymbol: String?,
    val availableActions: List<EbkProductItemAvailableAction>? = null,
    var isMainAccount: Boolean = false,
    val isEnabled: Boolean = true,
    val isVisible: Boolean = true,
    val mTag: Any? = null,
    val status: EbkProductItemView.ProductItemStatus? = null,
    val productTypeId: Int = 0,
    val isDetailsEnabled: Boolean = true,
    val productOrder: Int = 0,
    val decimalFormat: DecimalFormat = (DecimalFormat.getInstance(Locale.getDefault()) as DecimalFormat),
    var headerTitleId: Int? = null,
    var hasNameCustomization: Boolean? = null,
    var componentId: String? = null,
    var productItemBackground: Int? = null
) : Serializable, Parcelable {

    /**
     * Selection is not a constructor parameter, so the parcel's last byte carries it but clone
     * does not.
     */
    private var mIsSelected = false

    fun toggleIsSelected() {
        mIsSelected = !mIsSelected
    }

    fun select() {
        mIsSelected = true
    }

    fun deselect() {
        mIsSelected = false
    }

    val isSelected: Boolean
        get() = mIsSelected

    /**
     * Reads fields in exactly the order writeToParcel writes them, and adding or moving a field in
     * one but not the other shifts every later read. A missing label list becomes empty, and
     * headerTitleId and productItemBackground come back as 0 where null was written.
     */
    constructor(parcel: Parcel) : this(
        productLabels = parcel.createTypedArrayList(ProductLabel.CREATOR)
            ?: emptyList(),
        accessibility = parcel.readString().toDisplay(),
        currencySymbol = parcel.readString(),
        availableActions = parcel.createTypedArrayList(EbkProductItemAvailableAction.CREATOR),
        isMainAccount = parcel.readByte() != 0.toByte(),
        isEnabled = parcel.readByte() != 0.toByte(),
        isVisible = parcel.readByte() != 0.toByte(),
        mTag = parcel.readValue(Serializable::class.java.classLoader),
        status = parcel.readParcelable(EbkProductItemView.ProductItemStatus::class.java.classLoader),
        productTypeId = parcel.readInt(),
        isDetailsEnabled = parcel.readByte() != 0.toByte(),
        productOrder = parcel.readInt(),
        decimalFormat = parcel.readValue(DecimalFormat::class.java.classLoader) as DecimalFormat,
        headerTitleId = parcel.readInt(),
        hasNameCustomization = parcel.readByte() != 0.toByte(),
        componentId = parcel.readString(),
        productItemBackground = parcel.readInt()
    ) {
        // Selection is read last, after the primary constructor has run, to match the final
        // writeByte in writeToParcel.
        mIsSelected = parcel.readByte() != 0.toByte()
    }

    /**
     * Builds a new item from the same constructor values, so the lists, mTag, status and
     * decimalFormat are shared references, and the copy starts deselected whatever this item's
     * selection is.
     */
    fun clone(): EbkProductItem {
        return EbkProductItem(
            productLabels,
            accessibility,
            currencySymbol,
            availableActions,
            isMainAccount,
            isEnabled,
            isVisible,
            mTag,
            status,
            productTypeId,
            isDetailsEnabled,
            productOrder,
            decimalFormat,
            headerTitleId,
            hasNameCustomization,
            componentId,
            productItemBackground
        )
    }

    /**
     * Case-insensitive substring search over labels whose checkInSearch is set, trying
     * valueSpannable before valueString. For example, "acc" matches a label valued "Main Account".
     * Returns false when no label is searchable or productLabels is empty.
     */
    fun containsValue(value: String): Boolean {
        productLabels.forEach {
            if (it.checkInSearch) {
                if (it.valueSpannable?.contains(value, true) == true || it.valueString?.contains(
                        value,
                        true
                    ) == true
                ) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Takes the first label whose id matches ignoring case and returns its spannable text as a
     * String. It falls back to that label's valueString when the spannable is null, and returns
     * null when no id matches.
     */
    fun getProductLabelDisplayedValueById(id: String): String? {
        return productLabels.find { it.id.equals(id, true) }?.valueSpannable?.run { toString() }
            ?: productLabels.find { it.id.equals(id, true) }?.valueString
    }

    fun getProductLabelValueById(id: String): Any? {
        return productLabels.find { it.id.equals(id, true) }?.value
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(productLabels)
        parcel.writeString(accessibility)
        parcel.writeString(currencySymbol)
        parcel.writeTypedList(availableActions)
        parcel.writeByte(if (isMainAccount) 1 else 0)
        parcel.writeByte(if (isEnabled) 1 else 0)
        parcel.writeByte(if (isVisible) 1 else 0)
        parcel.writeValue(mTag)
        parcel.writeParcelable(status, flags)
        parcel.writeInt(productTypeId)
        parcel.writeByte(if (isDetailsEnabled) 1 else 0)
        parcel.writeInt(productOrder)
        parcel.writeValue(decimalFormat)
        // A null header id is written as 0, so it reads back as 0 rather than null.
        parcel.writeInt(headerTitleId ?: 0)
        // Null and false both write 0, so hasNameCustomization reads back as false, never null.
        parcel.writeByte((if (hasNameCustomization != null && hasNameCustomization == true) 1 else 0).toByte())
        parcel.writeString(componentId)
        parcel.writeInt(productItemBackground ?: 0)
        parcel.writeByte(if (mIsSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares only mTag, selection and headerTitleId. Two deselected items with equal tags and
     * the same header id are equal even if their labels differ, and selecting one makes them
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EbkProductItem

        if (mTag != other.mTag) return false
        if (mIsSelected != other.mIsSelected) return false
        if (headerTitleId != other.headerTitleId) return false

        return true
    }

    /**
     * Hashes the same fields that equals compares, so equal items hash alike. Selection and
     * headerTitleId are var, so an item changed while it sits in a hash-based collection may no
     * longer be found there.
     */
    override fun hashCode(): Int {
        var result = mTag?.hashCode() ?: 0
        result = 31 * result + mIsSelected.hashCode()
        result = 31 * result + (headerTitleId?.hashCode() ?: 0)
        return result
    }


    companion object CREATOR : Parcelable.Creator<EbkProductItem> {
        override fun createFromParcel(parcel: Parcel): EbkProductItem {
            return EbkProductItem(parcel)
        }

        override fun newArray(size: Int): Array<EbkProductItem?> {
            return arrayOfNulls(size)
        }

        /**
         * Returns null for null, empty or the literal text null. Otherwise it parses a JSON array,
         * and each element is built by EbkProductItemDeserializer.
         */
        fun String?.getListProductsFromJson(): List<EbkProductItem>? {
            if (isNullOrEmpty() || this == "null") return null

            val gson = GsonBuilder().registerTypeAdapter(
                EbkProductItem::class.java,
                EbkProductItemDeserializer()
            )
                .create()

            return gson.fromJson(
                this,
                object : TypeToken<List<EbkProductItem>>() {}.type
            )
        }

        /**
         * Uses the same guard, but parses a JSON object whose keys map to product arrays. The
         * LinkedHashMap keeps the keys in the order Gson reads them.
         */
        fun String?.getProductsWithHeadersFromJson(): LinkedHashMap<String, List<EbkProductItem>>? {
            if (isNullOrEmpty() || this == "null") return null

            val gson = GsonBuilder().registerTypeAdapter(
                EbkProductItem::class.java,
                EbkProductItemDeserializer()
            )
                .create()

            return gson.fromJson(
                this,
                object : TypeToken<LinkedHashMap<String, List<EbkProductItem>>>() {}.type
            )
        }

    }
}
