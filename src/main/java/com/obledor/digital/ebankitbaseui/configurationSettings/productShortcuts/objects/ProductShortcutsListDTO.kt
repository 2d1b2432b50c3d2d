/*
 * Root Gson payload, where the JSON "shortcuts" array is read into the pages property.
 */
package com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.objects

import com.google.gson.annotations.SerializedName

data class ProductShortcutsListDTO(
    @SerializedName("shortcuts")
    val pages: List<ProductItemShortcutsDTO>
)
