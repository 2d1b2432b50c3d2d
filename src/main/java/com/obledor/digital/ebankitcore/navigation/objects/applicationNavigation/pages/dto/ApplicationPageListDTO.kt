/*
 * Wraps the JSON "Pages" array so Gson parses the whole page list as one object.
 */
package com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.pages.dto

import com.google.gson.annotations.SerializedName

data class ApplicationPageListDTO (
    @SerializedName(value = "Pages") val pages : List<ApplicationPageItemDTO>
)
