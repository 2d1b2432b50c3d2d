/*
 * Request body for the products step, sent as JSON with the chosen product id and a force flag.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.products

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

data class OpenAccountProductsBody(
        @SerializedName("productId") var productId: Int,
        @SerializedName("force") var force: Boolean

) : BaseBody
