/*
 * Describes one navigable page as Gson reads it from JSON, with each property bound to its
 * capitalised key by @SerializedName; being Serializable, a page and its bottom navigation entries
 * can travel through Java serialization.
 */
package com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.pages.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The accessibility title falls back to toolbarTitleResourceKey only when Kotlin code calls the
 * constructor without that argument; the var fields can be reassigned after parsing, while target,
 * id and alias stay fixed.
 */
data class ApplicationPageItemDTO (
    @SerializedName(value = "Target")                       val target : String?,
    @SerializedName(value = "ID")                           val id : String?,
    @SerializedName(value = "Alias")                        val alias : String,
    @SerializedName(value = "TransactionSecurityCenterID")  var transactionSecurityCenterId : String?,
    @SerializedName(value = "IsCollapsingToolbar")          var isCollapsingToolbar : Boolean,
    @SerializedName(value = "ToolbarTitleResourceKey")      var toolbarTitleResourceKey : String?,
    @SerializedName(value = "AccessibilityToolbarTitleResourceKey")      var accessibilityToolbarTitleResourceKey : String? = toolbarTitleResourceKey,
    @SerializedName(value = "DeepLink")                     var deepLink : String,
    @SerializedName(value = "ClientAction")                 var clientAction : String?,
    @SerializedName(value = "IconResourceKey")              var iconResourceKey : String?,
    @SerializedName(value = "BottomNavigationInfo")         var bottomNavigationInfo : List<BottomNavigationInfoDTO>?
) : Serializable
