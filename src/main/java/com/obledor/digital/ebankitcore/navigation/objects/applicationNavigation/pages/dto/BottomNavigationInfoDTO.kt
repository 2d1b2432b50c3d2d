/*
 * Holds one bottom navigation entry of a page, read from JSON: its segment ids plus page item and
 * page graph strings.
 */
package com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.pages.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable so it can be serialized along with the ApplicationPageItemDTO that lists it.
 */
data class BottomNavigationInfoDTO (
    @SerializedName(value = "SegmentIds")   val segmentIds : List<Int>,
    @SerializedName(value = "PageItem")     val pageItem : String,
    @SerializedName(value = "PageGraph")    val pageGraph : String
):Serializable
