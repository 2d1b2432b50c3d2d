/*
 * Gson-mapped form of one product type's shortcuts, where each serialized key equals its Kotlin
 * field name.
 */
package com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.objects

import com.google.gson.annotations.SerializedName

data class ProductItemShortcutsDTO(
    @SerializedName("productTypeId")
    val productTypeId: Int,
    @SerializedName("shortcutsList")
    val shortcutsList: List<ProductShortcutDTO>?)
