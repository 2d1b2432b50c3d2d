/*
 * Holds the setup and contents of a product selector list: title texts, selection mode, products
 * either flat or grouped under headers, the current selection and group, a product to exclude, and
 * the listener that receives choices. It crosses a Parcel by writing simple fields directly,
 * turning the product lists and header map into Gson JSON strings, and nesting the group, excluded
 * product and listener as Parcelables. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order, or every later read picks up the wrong value.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.manager

import android.os.Parcel
import android.os.Parcelable

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.ProductLabel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductSelectorList.listeners.EbkProductSelectorListSelectedProductListener
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.objects.EbkSelectorData
import com.obledor.digital.ebankitcomponentsui.ui.utils.EbkDecimalFormatSerializer
import com.obledor.digital.ebankitcomponentsui.ui.utils.EbkProductItemDeserializer
import com.obledor.digital.ebankitcomponentsui.ui.utils.EbkProductLabelsSerializer
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import java.io.Serializable
import java.text.DecimalFormat

open class EbkProductSelectorListData(
    val titleText: String,
    val accessibilityTitleText: String,
    val subtitleText: String? = null,
    val isMultiSelection: Boolean = false,
    var productsWithHeaders: LinkedHashMap<String, MutableList<EbkProductItem>>? = null,
    var products: MutableList<EbkProductItem>? = null,
    val selectedProducts: MutableList<EbkProductItem>? = null,
    var selectedGroup: EbkSelectorData? = null,
    var excludeProduct: EbkProductItem? = null,
    val checkDetailsIsEnabled: Boolean = false,
    val ebkProductSelectorListSelectedProductListener: EbkProductSelectorListSelectedProductListener = EbkProductSelectorListSelectedProductListener(componentActivity = null)
) :
    Serializable, Parcelable {

    companion object CREATOR : Parcelable.Creator<EbkProductSelectorListData> {
        override fun createFromParcel(parcel: Parcel): EbkProductSelectorListData {
            return EbkProductSelectorListData(parcel)
        }

        override fun newArray(size: Int): Array<EbkProductSelectorListData?> {
            return arrayOfNulls(size)
        }

        /**
         * Serializes a flat product list with custom adapters for ProductLabel and DecimalFormat
         * fields; a null list becomes the empty string, so a string is always written.
         */
        private fun toJson(products: List<EbkProductItem>?): String {
            val gson = GsonBuilder()
                .registerTypeAdapter(ProductLabel::class.java, EbkProductLabelsSerializer())
                .registerTypeAdapter(DecimalFormat::class.java, EbkDecimalFormatSerializer())
                .create()

            return if (products != null) {
                gson.toJson(products) ?: ""
            } else {
                ""
            }
        }

        /**
         * Same as the list version but for the header map, keeping the map's header order in the
         * JSON object.
         */
        private fun toJson(products: LinkedHashMap<String, MutableList<EbkProductItem>>?): String {
            val gson = GsonBuilder()
                .registerTypeAdapter(ProductLabel::class.java, EbkProductLabelsSerializer())
                .registerTypeAdapter(DecimalFormat::class.java, EbkDecimalFormatSerializer())
                .create()

            return if (products != null) {
                gson.toJson(products) ?: ""
            } else {
                ""
            }
        }

        /**
         * Parses JSON back into a product list, building each element through
         * EbkProductItemDeserializer. The TypeToken keeps the generic element type that erasure
         * would lose, so Gson yields EbkProductItem objects rather than generic maps. The empty
         * string written for a null list makes Gson return null, so null comes back as null.
         */
        private fun toProducts(products: String?): MutableList<EbkProductItem>? {
            val gson = GsonBuilder()
                .registerTypeAdapter(EbkProductItem::class.java, EbkProductItemDeserializer())
                .create()

            val listOfNewProductType = object : TypeToken<MutableList<EbkProductItem>>() {}.type
            return if (products != null) {
                gson.fromJson<MutableList<EbkProductItem>>(products, listOfNewProductType)
            } else {
                null
            }
        }

        /**
         * Mirrors toProducts for the header map; LinkedHashMap keeps headers in the order they
         * appear in the JSON.
         */
        private fun toProductsWithHeaders(productsWithHeaders: String?): LinkedHashMap<String, MutableList<EbkProductItem>>? {
            val gson = GsonBuilder()
                .registerTypeAdapter(EbkProductItem::class.java, EbkProductItemDeserializer())
                .create()

            val mapOfNewProductType = object : TypeToken<LinkedHashMap<String, MutableList<EbkProductItem>>>() {}.type
            return if (productsWithHeaders != null) {
                gson.fromJson<LinkedHashMap<String, MutableList<EbkProductItem>>>(
                    productsWithHeaders,
                    mapOfNewProductType
                )
            } else {
                null
            }
        }
    }

    /**
     * Reads in exactly the order of writeToParcel: three strings, the multi-selection byte, the
     * header map, products and selected products as JSON, the selected group and excluded product,
     * the details byte, then the listener. A missing listener falls back to one with no activity.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toDisplay(),
        parcel.readString().toDisplay(),
        parcel.readString().toDisplay(),
        parcel.readByte() != 0.toByte(),
        CREATOR.toProductsWithHeaders(parcel.readString()),
        CREATOR.toProducts(parcel.readString()),
        CREATOR.toProducts(parcel.readString()),
        parcel.readParcelable(EbkSelectorData::class.java.classLoader),
        parcel.readParcelable(EbkProductItem::class.java.classLoader),
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable(EbkProductSelectorListSelectedProductListener::class.java.classLoader)
            ?: EbkProductSelectorListSelectedProductListener(componentActivity = null)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(titleText)
        parcel.writeString(accessibilityTitleText)
        parcel.writeString(subtitleText)
        // Booleans travel as one byte: true writes 1, and the reader treats any nonzero byte as
        // true.
        parcel.writeByte(if (isMultiSelection) 1 else 0)
        parcel.writeString(EbkProductSelectorListData.toJson(productsWithHeaders))
        parcel.writeString(EbkProductSelectorListData.toJson(products))
        parcel.writeString(EbkProductSelectorListData.toJson(selectedProducts))
        parcel.writeParcelable(selectedGroup, flags)
        parcel.writeParcelable(excludeProduct, flags)
        parcel.writeByte(if (checkDetailsIsEnabled) 1 else 0)
        // The listener writes no state, so whatever the reading side rebuilds cannot carry its
        // activity.
        parcel.writeParcelable(ebkProductSelectorListSelectedProductListener, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
