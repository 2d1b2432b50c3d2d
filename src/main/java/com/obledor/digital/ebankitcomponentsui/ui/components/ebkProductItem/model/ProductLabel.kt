/*
 * Defines a product label that can be sent through a Parcel and read back, and that can also be
 * built as a list from JSON. Writing and reading a Parcel must follow one field order, so
 * writeToParcel and the parcel constructor change together. The untyped value is never written, so
 * a label read back from a Parcel always has value null. The equality and hash code both leave out
 * value, so two labels that differ only in value compare equal.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.TextUtils
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.EbkProductItemView
import com.obledor.digital.ebankitcomponentsui.ui.utils.EbkProductLabelsDeserializer
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import java.lang.reflect.Type

open class ProductLabel(
    val id: String,
    var valueString: String? = null,
    val valueSpannable: SpannableString? = null,
    val checkInSearch: Boolean = true,
    val labelType: EbkProductItemView.LabelType? = null,
    val propertyName: String? = null,
    val value: Any? = null
): Serializable, Parcelable {

    /**
     * Reads fields in the same order writeToParcel wrote them. A null label type falls back to
     * LabelType.Text(). A spannable that does not come back as SpannableString becomes null.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readString().toDisplay(),
        valueString = parcel.readString(),
        valueSpannable = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel) as? SpannableString,
        checkInSearch = parcel.readByte() != 0.toByte(),
        labelType = parcel.readParcelable<EbkProductItemView.LabelType>(EbkProductItemView.LabelType::class.java.classLoader)
            ?: EbkProductItemView.LabelType.Text(),
        propertyName = parcel.readString(),
        value = null
    )

    /**
     * value is not written here, which is why the parcel constructor sets it to null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(valueString)
        // TextUtils keeps the spans, which a plain writeString would drop.
        TextUtils.writeToParcel(valueSpannable, parcel, flags)
        parcel.writeByte(if (checkInSearch) 1 else 0)
        parcel.writeParcelable(labelType, flags)
        parcel.writeString(propertyName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * value is skipped here, matching hashCode, so equal labels always share a hash code.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ProductLabel

        if (id != other.id) return false
        if (valueString != other.valueString) return false
        if (valueSpannable != other.valueSpannable) return false
        if (checkInSearch != other.checkInSearch) return false
        if (labelType != other.labelType) return false
        if (propertyName != other.propertyName) return false

        return true
    }

    /**
     * Hashes the same six fields that equals compares, using the usual 31 multiplier with 0 for
     * nulls.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (valueString?.hashCode() ?: 0)
        result = 31 * result + (valueSpannable?.hashCode() ?: 0)
        result = 31 * result + checkInSearch.hashCode()
        result = 31 * result + (labelType?.hashCode() ?: 0)
        result = 31 * result + (propertyName?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<ProductLabel> {
        override fun createFromParcel(parcel: Parcel): ProductLabel {
            return ProductLabel(parcel)
        }

        override fun newArray(size: Int): Array<ProductLabel?> {
            return arrayOfNulls(size)
        }

        /**
         * Returns an empty list for null, for an empty string, and for the literal text "null", so
         * callers never get a null list from this path. Any other input goes through Gson, with
         * EbkProductLabelsDeserializer building each element.
         */
        fun String?.getListLabelsFromJson(): List<ProductLabel> {
            return if (!this.isNullOrEmpty() && this != "null") {
                // The TypeToken keeps the generic List<ProductLabel> type, which Gson needs to
                // build the element type.
                val listType: Type = object : TypeToken<List<ProductLabel>>() {}.type
                val gson = GsonBuilder()
                    .registerTypeAdapter(ProductLabel::class.java, EbkProductLabelsDeserializer())
                    .create()
                gson.fromJson(this, listType)
            } else {
                emptyList()
            }
        }
    }
}
