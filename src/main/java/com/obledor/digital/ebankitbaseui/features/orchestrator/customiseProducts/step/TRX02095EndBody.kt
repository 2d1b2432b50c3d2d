/*
 * Gson-serialised body that carries a group number under "group" and a list of personalization
 * products under "products".
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.customiseProducts.step

import com.obledor.digital.ebankitbase.features.domain.outputs.personalization.products.PersonalizationProduct
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

class TRX02095EndBody(
    @SerializedName("group")
    val group: Int,
    @SerializedName("products")
    val products: List<PersonalizationProduct>
) : BaseBody
