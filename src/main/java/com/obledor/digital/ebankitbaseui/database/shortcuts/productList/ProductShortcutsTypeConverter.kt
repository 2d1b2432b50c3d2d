/*
 * Converts shortcut lists to and from JSON text with Gson, so Room can keep them in one column.
 */
package com.obledor.digital.ebankitbaseui.database.shortcuts.productList

import androidx.room.TypeConverter
import com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.objects.ProductShortcut
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ProductShortcutsTypeConverter {
    @TypeConverter
    fun storedStringToListProductShortcuts(value: String?): List<ProductShortcut>? {
        val gson = Gson()
        // The TypeToken keeps the element type, so Gson builds ProductShortcut objects instead of
        // generic maps.
        val type = object : TypeToken<ArrayList<ProductShortcut>>() {}.type
        return gson.fromJson(value, type)
    }

    @TypeConverter
    fun productShortcutsToStoredString(listShortcuts: List<ProductShortcut>?): String? {
        return Gson().toJson(listShortcuts)
    }
}
