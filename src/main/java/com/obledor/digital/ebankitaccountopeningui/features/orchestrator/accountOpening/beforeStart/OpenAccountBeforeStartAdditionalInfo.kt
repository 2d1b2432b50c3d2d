/*
 * Carries the product the user selected and the flow definition to follow, on top of what
 * BaseAdditionalInfo holds. Gson reads both from the prefixed keys. As a Parcelable, the
 * superclass part goes first, then the product and then the flow definition. The constructor reads
 * them back in that same order.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.beforeStart

import android.os.Parcel
import android.os.Parcelable

import com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.products.ProductResponse
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.google.gson.annotations.SerializedName

data class OpenAccountBeforeStartAdditionalInfo(
    @SerializedName("AccountOpening_SelectedProduct")
    var selectedProduct: ProductResponse,
    @SerializedName("AccountOpening_FlowDefinition")
    var flowDefinition: FlowDefinitionResponse
) : BaseAdditionalInfo() {
    /**
     * The parcel goes to a BaseAdditionalInfo constructor before the product is read, just as
     * super.writeToParcel runs before the product is written. A missing product or definition is
     * replaced by a default, for example a definition with id 0, null steps and createProcess
     * false.
     */
    constructor(parcel: Parcel) : this(
            parcel.also { BaseAdditionalInfo(it) }.readParcelable(ProductResponse::class.java.classLoader) ?: ProductResponse(false, 0, false, 0, 0, false),
            parcel.readParcelable(FlowDefinitionResponse::class.java.classLoader) ?: FlowDefinitionResponse(0, null, 0, 0, 0, false)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This call has to stay ahead of the two writeParcelable calls, because the constructor
        // consumes the base part first.
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(selectedProduct, flags)
        parcel.writeParcelable(flowDefinition, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OpenAccountBeforeStartAdditionalInfo> {
        override fun createFromParcel(parcel: Parcel): OpenAccountBeforeStartAdditionalInfo {
            return OpenAccountBeforeStartAdditionalInfo(parcel)
        }

        override fun newArray(size: Int): Array<OpenAccountBeforeStartAdditionalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
